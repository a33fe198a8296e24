/*
 * Base panel that lays out children in a FlowLayout, loads the pelledex/l10n bundle for
 * View.getLocale(), and gives subclasses key lookup and icon loading.
 */
package pelledex;

import java.awt.FlowLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class IJPanel extends JPanel
{
    ResourceBundle messages;

    public IJPanel(Controller C){
        setLayout(new FlowLayout());
        messages = ResourceBundle.getBundle("pelledex/l10n", View.getLocale());
    }

    public String __(String str){
        return messages.getString(str);
    }

    public void setIcon(JButton b, String icon){
        try{
            // A missing image throws here, so setText(null) is skipped and the button keeps its
            // text label.
            b.setIcon(new ImageIcon(this.getClass().getResource("images/" + icon)));
            b.setText(null);
        } catch(Exception e){
            System.out.println(I.__("Warning: Icon not found."));
            e.printStackTrace(System.err);
        }
    }


}
