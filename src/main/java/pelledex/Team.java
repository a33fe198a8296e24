package pelledex;

/**
 * This is a class which will store the names
 * of the teams and the points they have.
 */
public class Team {
    /**
     * field to store the team name
     */
    private String name = ""; // The string name of the team, such as Eagles, Owls, Tigers, etc.

    /**
     * field to store the number of points for the team
     */
    private int points = 0; // The number of points that the team has.
    
    /**
     * Each lifeline starts usable; callers clear the flag once it is used.
     */
    private boolean homeCallUsable = true; //Whether Home Call is usable or not: this is true at first
    private boolean jollyUsable = true;
    private boolean fiftyUsable = true;
    private boolean reversalUsable = true;
    
    
    /**
     * Constructor.
     * @param name
     */
    public Team(String name)
    {
        this.name = name;
    }
    
    public boolean isFiftyUsable ()
    {
        return fiftyUsable;
    }
    public void setFiftyUsable (boolean fifty)
    {
        this.fiftyUsable = fifty;
    }
    
    public boolean isHomeCallUsable ()
    {
        return homeCallUsable;
    }

    public void setHomeCallUsable (boolean homeCallUsable)
    {
        this.homeCallUsable = homeCallUsable;
    }

    public boolean isJollyUsable ()
    {
        return jollyUsable;
    }
    
    public void setJollyUsable (boolean jollyUsable)
    {
        this.jollyUsable = jollyUsable;
    }
    
    public boolean isReversalUsable ()
    {
        return reversalUsable;
    }
    
    public void setReversalUsable (boolean reversal)
    {
        this.reversalUsable = reversal;
    }
    
    /**
     * This method returns the team name
     * 
     * @return String Team name
     */
    public String getName () {
        return name;
    }

    /**
     * This method adds points to the team.
     * 
     * @param num
     */
    public void addPoints(int num){
        // No bounds: a negative num subtracts, and int overflow wraps around.
        points = points + num;
    }

    /**
     * Returns the points of the team
     * @return
     */
    public int getPoints() {
        return points;
    }
}
