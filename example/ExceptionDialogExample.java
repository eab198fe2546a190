/*
 * Triggers a NumberFormatException and hands it to a parentless ExceptionDialog; System.exit ends
 * the JVM even if the AWT event thread is still running.
 */
import com.torrofen.utils.ExceptionDialog;

/**
 * Shows an ExceptionDialog for a real exception: answer Yes to see the trace, Save to write it
 * through the file chooser, OK to close.
 */
public class ExceptionDialogExample {
    public static void main(String[] args) {
        try {
            Integer.parseInt("not a number");
        } catch (NumberFormatException e) {
            new ExceptionDialog(null).show(e);
        }
        System.exit(0);
    }
}
