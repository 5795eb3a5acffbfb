/*
 * Builds a focusable drop-down pop-up from the popup_sync layout, showing a message that sync
 * needs an account, and a login button that opens WalkThroughActivity and closes the pop-up. Call
 * anchorTo before show, because show drops the window below the stored anchor view.
 */
package app.consent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvora.iptv.R;
import com.garvora.iptv.WalkThroughActivity;

/** Small pop-up telling the user that sync needs an account, with a login button. */
public class ConsentPopup {
    private final PopupWindow window;
    private View anchor;

    public ConsentPopup(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_sync, null);
        // The final true makes the window focusable, so it takes key input such as back while it
        // is shown.
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) content.findViewById(R.id.tvPopupMessage)).setText(R.string.sync_needs_account);
        content.findViewById(R.id.btnPopupLogin).setOnClickListener(v -> {
            context.startActivity(new Intent(context, WalkThroughActivity.class));
            // The pop-up is dismissed after the activity starts, so it is closed when the user
            // comes back.
            window.dismiss();
        });
    }

    public void anchorTo(View view) {
        anchor = view;
    }

    public void show() {
        window.showAsDropDown(anchor);
    }
}
