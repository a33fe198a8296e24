/*
 * Entry point: sets system property Jolly.value to "2", then constructs a Controller, so the
 * property is readable during that construction.
 */
package pelledex;

/**
 * Main Class.
 */
public class Main
{

    private Model model;
    private Controller controller;
    private View view;

    public Main()
    {
        this.setProperties();
        controller = new Controller();

    }

    public static void main(String args[])
    {
        new Main();
    }
    private void setProperties(){
        System.setProperty("Jolly.value", "2");
    }
}
