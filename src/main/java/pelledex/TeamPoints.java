package pelledex;

/**
 * This class is the points that will be counted.
 * 
 */
public class TeamPoints {
    
    private int points = 0;
    
    public void addPoints(int num){
        // No bounds; a negative num subtracts.
        points = points + num;
    }
    
    public int getPoints() {
        return points;
    }
    
    
    
}
