// Stand-in for the PromptDialog library, which no registry serves: a plain dialog with a title, a
// message, an optional content view between them and the buttons, and a negative and a positive
// button (ids android.R.id.button2 and button1), each shown once it is set.
package lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {

    private final LinearLayout layout;
    private final TextView title;
    private final TextView message;
    private final Button negativeButton;
    private final Button positiveButton;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(20);
        message = new TextView(context);
        negativeButton = button(context, android.R.id.button2);
        positiveButton = button(context, android.R.id.button1);
        layout.addView(title);
        layout.addView(message);
        layout.addView(negativeButton);
        layout.addView(positiveButton);
        super.setContentView(layout);
    }

    private Button button(Context context, int id) {
        Button button = new Button(context);
        button.setId(id);
        button.setVisibility(View.GONE);
        return button;
    }

    @Override
    public void setTitle(int titleId) {
        title.setText(titleId);
    }

    public PromptDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public void setMessage(int messageId) {
        message.setText(messageId);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /**
     * Places the view between the message and the buttons, in the room that the title and the
     * buttons leave.
     */
    @Override
    public void setContentView(View view) {
        layout.addView(view, 2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
