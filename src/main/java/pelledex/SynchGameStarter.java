package pelledex;

/**
 *
 * This is created to trigger the game backend when the user exits out of the Question Manager.
 */

public class SynchGameStarter { 
    
    boolean ready = false; //Flag that represents the condition (QuestionManager has closed)
    volatile boolean qMisVisible; //Actually tells if QuestionManager is visible
    private Controller controller;
    
    public SynchGameStarter (boolean qMisVisible, Controller controller) { 
        this.ready = false; //Initially not ready
        this.qMisVisible = qMisVisible;
        this.controller = controller;
    }
    
    public synchronized void startGame() throws InterruptedException{
        // Blocks until another thread sets ready and calls notify on this object. The loop
        // re-checks ready after every wakeup.
        while(!ready) {wait();} //Wait till flag ready is true
        new GameBackend(controller); //Launches the game.
    }
    
    public synchronized void startQM() throws InterruptedException{
        // Polls every 100 ms, so no notify is needed. The volatile field makes another thread's
        // change visible here.
        while(qMisVisible == true) {wait(100);}//Wait while the QuestionManager is visible, checking the flag again every 100 ms
    } 
}
