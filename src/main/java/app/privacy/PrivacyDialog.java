/*
 * Builds the privacy-consent dialog from a custom layout plus string resources for the title,
 * message and buttons. Accepting just closes the dialog. Declining closes it and finishes the
 * hosting activity, so the user cannot go on without agreeing. Tapping the detail row in the
 * layout opens the full policy page in an external viewer through an ACTION_VIEW intent.
 */
package app.privacy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellalix.pakflag.flagshirt.flagonface.R;

public class PrivacyDialog extends androidx.fragment.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with a null parent because the dialog does not exist yet; the builder then
        // hosts the view.
        View v = getActivity().getLayoutInflater()
                .inflate(R.layout.privacy_layout, null);
        builder.setView(v);
        builder.setIcon(R.mipmap.ic_launcher);
        String title = getActivity().getResources().getString(R.string.privacy_text_title);
        String ok_txt = getActivity().getResources().getString(R.string.privacy_text_yes);
        String cancel_txt = getActivity().getResources().getString(R.string.privacy_text_no);
        String message = getActivity().getResources().getString(R.string.privacy_text_message);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(ok_txt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
            }
        }).setNegativeButton(cancel_txt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
                // finish() is called after dismiss, and uses getActivity, so the fragment must
                // still be attached when the button is pressed.
                getActivity().finish();
            }
        });
        RelativeLayout link = (RelativeLayout)v.findViewById(R.id.detail_click);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/our-privacy-policy/"));
                startActivity(intent);
            }
        });
        return builder.create();
    }

    public void dismissDialog() {
        // requireDialog throws IllegalStateException if no dialog has been created.
        requireDialog().dismiss();
    }
}
