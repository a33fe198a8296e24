/*
 * Builds a 3D vertical bar chart from two fixed team scores, titles it with the higher-scoring
 * team, restyles it on a black background with a white title and red range gridlines, and shows it
 * in its own ChartFrame. Everything happens in the constructor, which main calls once.
 */
package pelledex;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

public class barChart extends JFrame{

	private JPanel panel1;
    private JTextField tb1;
    private JLabel label;
    
    	  /**
    	   * Scores are fixed here; with 20 and 25 the chart's title names TEAM B.
    	   */
    	  private int scoreTeamA=20;
    	  private int scoreTeamB=25;
    	    
    	    barChart(){
    	    	panel1 = new JPanel();
    	    	
    	        tb1 = new JTextField();
    	        
    	        
    	        label = new JLabel(" The winning team is TEAM B");
    	        
    	        label.setForeground(Color.WHITE);
    	        
    	       
    	       
    	    	
    	       // The comparison is strict, so a tie also names TEAM B; with 20 > 25 false, TEAM B
    	       // is chosen.
    	       String titles = "The winning team is " + (scoreTeamA > scoreTeamB ? "TEAM A" : "TEAM B");
    	        
    	        DefaultCategoryDataset dataset = new DefaultCategoryDataset( );
    	         // Both values share the row key "Score", giving one series with a bar for each
    	         // team column.
    	         dataset.setValue(scoreTeamA, "Score", "TeamA");
    	         dataset.setValue(scoreTeamB, "Score", "TeamB");
    	        
    	        
    	        		
    	         // The three booleans turn on the legend and tooltips and leave URLs off.
    	         JFreeChart chart = ChartFactory.createBarChart3D(
    	                "Quiz Result", "Teams",           
    	                "Points Scored", dataset,         
    	                PlotOrientation.VERTICAL,            
    	                true, true, false);
    	         
    	         
    	         
    	         // Replaces the "Quiz Result" title passed to the factory with the computed winner
    	         // text.
    	         chart.setTitle(titles);
    	         chart.setBackgroundPaint(Color.BLACK);
    	     	 chart.getCategoryPlot().setBackgroundPaint(Color.BLACK);
    	         chart.isBorderVisible();
    	         
    	         //change the title color to white
    	       org.jfree.chart.title.TextTitle title = chart.getTitle(); 
  	        	title.setPaint(Color.WHITE);
    	          
    	         //changes the color of the range gridlines to red
    	       CategoryPlot p = chart.getCategoryPlot();  
    	       p.setRangeGridlinePaint(Color.red);  
    	         
    	         
    	  
    	         
		
    	 
    	      
    	        // The chart is shown in this new ChartFrame, not in the barChart frame itself.
    	        ChartFrame frame1=new ChartFrame("Score chart",chart);
    	        frame1.setLayout(new GridLayout(2, 1));   
    	        frame1.setSize(1000,1000);  
    	        	
    	        
    	        frame1.setVisible(true); 
    	        
    	        
}
    	    
    	
    	    public static void main(String[] args) {
    	    	
    	    	
    	    	   // Constructing the object is enough to build and display the chart window.
    	    	   new barChart();
    	    	  
    	
    	    	}  

}
