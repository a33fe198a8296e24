package pelledex;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Random;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Represents the GUI part of the Question panel.
 * 
 */
@SuppressWarnings("serial")
public class QuestionPanel extends IJPanel {
    // Audio variables.
    AudioInputStream audioInputStream = null;
    AudioFormat audioFormat = null;
    DataLine.Info dataLineInfo = null;
    SourceDataLine sourceDataLine = null;
    boolean stopPlayback = false; // This variable determines if the playback has to be stopped or not.
    AudioInputStream success = null;
    AudioInputStream fail = null;
  
    // Layout Items
    GridBagLayout layout;
    GridBagConstraints constraints;


    JLabel question;
    ArrayList<JButton> ans;
    int correct = -1; //the number corresponding to the correct answer. -1 if there is no question loaded.
    
    private Answer answer = new Answer();
    private String[] lines = new String[2];
    
    /**
     * This method is the GUI constructor for the QuestionPanel
     * 
     * @param controller The controller for the game.
     */
    public QuestionPanel(final Controller controller) {
        super(controller);

        // These fit grid options are applied to all parts of the GUI.
        layout = new GridBagLayout ();
        constraints = new GridBagConstraints ();

        /*
         * By telling setLayout the value of `layout', which is a variable of the GridBagLayout type,
         * the code tells java to interpret the JPanel as such.
         */
        setLayout (layout);

        try {
            // The resources are looked up relative to this class's package. If one is missing the
            // stream stays null, and playAudio then fails inside its try, so answers still work
            // without sound.
            success = AudioSystem.getAudioInputStream
            (getClass().getResourceAsStream ("sounds/k3b_success1.wav"));

            fail = AudioSystem.getAudioInputStream
            (getClass().getResourceAsStream ("sounds/k3b_error1.wav"));
            // A read limit of Integer.MAX_VALUE keeps the mark valid after the whole clip has been
            // read, so reset() can rewind it.
            success.mark (Integer.MAX_VALUE); // the start, which each answer's sound plays from
            fail.mark (Integer.MAX_VALUE);
        } catch (Exception e) {
            System.err.println (I.__("File not found"));
        }

        // These are all in separate rows.
        question = new JLabel ("This is the Question. The what? The question! Aaaaah!", SwingConstants.CENTER);
        ans = new ArrayList<JButton> (4);
        // Always four answer buttons. The grid positions and performFifty rely on this count.
        for (int i = 0; i < 4; i ++) {
            ans.add (new JButton ());
        }

       // Set once on the shared constraints, so every component fills its cell and shares extra
       // space equally.
       constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;

       // This is a 2x3 grid, with the question in the top row and four answers in the second and third rows.
        ad (question, 0, 0, 2, 1);

        ad (ans.get (0), 0, 1, 1, 1);
        ad (ans.get (1), 1, 1, 1, 1);
        ad (ans.get (2), 0, 2, 1, 1);
        ad (ans.get (3), 1, 2, 1, 1);

        ActionListener al = new ActionListener () {

            public void actionPerformed (ActionEvent event) {
                JButton b = (JButton) event.getSource ();
                // With correct at -1 no button matches, so every click counts as wrong.
                if (ans.indexOf (b) == correct) {
                    // 1 marks a right answer, 0 a wrong one.
                    answer.setIsCurrentTeamAnswerRight(1);
                    ans.get (correct).setBackground (Color.GREEN);
                    playAudio (success);
                } else {
                    answer.setIsCurrentTeamAnswerRight(0);
                    b.setBackground (Color.RED);
                    playAudio (fail);
                }

                // The clicked button stays enabled; all the others are disabled.
                for (JButton i : ans) {
                    if (!i.equals (b))
                        i.setEnabled (false);
                }

            } // end of ActionPerformed
        }; // end of Listener

        for (JButton b : ans) {
            b.addActionListener (al);

        }
    }
     
    
    /**
     * This method performs a "fifty fifty" in which the user has a fifty percent reduction
     * of being wrong because two of the four answers are eliminated.
     */
    public void performFifty()
    {
    	// Needs correct in 0..3 and at least two enabled wrong answers; otherwise the loop below
    	// never ends.
    	Random r = new Random();
    	int num = r.nextInt(ans.size());

    	// i counts only buttons actually disabled; picks that are already disabled are retried.
    	for(int i = 0; i < 2;) //disable two wrong answers
    	{
    		while(num == getCorrect())
    		{
    			num = r.nextInt(ans.size());
    		}
    		if(ans.get(num).isEnabled()) //this line chooses two to be removed
    		{
    			ans.get(num).setEnabled(false);
    			i++;

    		}
    		else
    		{
    			num = r.nextInt(ans.size());
    		}
    	    	
    	}

    }
    
    /**
     * playAudio() is the audio component of the game.
     * The actual playback happens in {@link PlayThread}.
     * 
     * @param soundStream
     */
    private void playAudio(AudioInputStream soundStream) {//audio component
        try{
            soundStream.reset(); // back to the start of the sound
            audioInputStream = soundStream;
            audioFormat = soundStream.getFormat();
            // A new line is opened for each sound, and the thread below takes it along with the
            // stream.
            dataLineInfo = new DataLine.Info(SourceDataLine.class, audioFormat);
            sourceDataLine = (SourceDataLine) AudioSystem.getLine(dataLineInfo);

            //This starts the process of playing the audio
            new PlayThread().start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Thread that plays the current audio stream on the source data line.
     */

    class PlayThread extends Thread {
        /**
         * Audio is copied to the line in chunks of at most 10000 bytes.
         */
        byte tempBuffer[] = new byte[10000];
        // this playback's own stream, format and line, which the next answer's playAudio does not change
        AudioInputStream audioInputStream = QuestionPanel.this.audioInputStream;
        AudioFormat audioFormat = QuestionPanel.this.audioFormat;
        SourceDataLine sourceDataLine = QuestionPanel.this.sourceDataLine;

        public void run() { 
            try {
                sourceDataLine.open(audioFormat);
                sourceDataLine.start();

                int cnt;
                //Keep looping until the input read method returns -1 for empty stream.
                while(((cnt = audioInputStream.read(tempBuffer, 0, tempBuffer.length)) != -1)
                        && stopPlayback == false){
                    // read may return 0 bytes without reaching the end; only real data is written.
                    if(cnt > 0){
                        //Write data to the internal buffer of the data line
                        //where it will be delivered to the speakers.
                        sourceDataLine.write(tempBuffer, 0, cnt);
                    }//end if
                }//end while

                //Block and wait for internal buffer of the data line to empty.
                sourceDataLine.drain();
                // Closed only after drain() has played the last buffered bytes.
                sourceDataLine.close();

                //Prepare to playback another file
                stopPlayback = false;
            }catch (Exception e) {System.err.println("Sound Device Unavailable");}
        }
    }

    /**
     * 
     * @return ans. The answers relative to the question.
     */
    public ArrayList<JButton> getAns()
    {
    	return ans;
    }
    
    /**
     * 
     * @param num - The number that is assigned to the answer.
     * @param s - input 
     */
    public void setAns(int num, String s) {
        // The text is inserted into the HTML as is, so markup in s is rendered. The 400px div
        // wraps long answers and centres them.
        ans.get(num).setText("<html><div style='width:400px; text-align:center'>" + s + "</div></html>");
    }
    
    /**
     * 
     * @return the label showing the question
     */
    public JLabel getQuestion() {
        return question;
    }

    /**
     * Sets the question for the question panel.
     * @param question - The question to be presented
     */
    public void setQuestion(String question) {
        this.question.setText(question);
    }

    /**
     * Adds a component to the panel at the given grid position.
     * 
     * @param c
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public void ad(Component c, int x, int y, int width, int height) {
        // GridBagLayout keeps a copy of the constraints, so fill and weights set once carry over
        // to each component.
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = width;
        constraints.gridheight = height;
        layout.setConstraints (c, constraints);
        add (c);
    }

    /**
     * @return The number corresponding to the correct answer. -1 if there is no question loaded.
     */
    public int getCorrect () {
        return correct;
    }
  
    /**
     * @param correct the correct to set
     */
    public void setCorrect (int correct) {
        this.correct = correct;
    }
    
    public Answer getAnswer () {
        return answer;
    } 
}
