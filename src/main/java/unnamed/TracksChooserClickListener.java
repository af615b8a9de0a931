/*
 * Shows the track chooser dialog on click, but only when the host's track selection exists and is
 * available and its activity is a FragmentActivity. A single transaction removes any dialog
 * already shown under the same tag and adds the new one.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class TracksChooserClickListener implements View.OnClickListener {
    public final TracksHost owner;

    @Override
    public final void onClick(View view) {
        TracksHost tracksHost;
        TrackSelection trackSelection;
        boolean canChooseTracks;
        tracksHost = this.owner;
        trackSelection = tracksHost.getTrackSelection();
        // A null selection counts as unavailable, so the click then does nothing.
        if (trackSelection != null && trackSelection.isAvailable() == true) {
            canChooseTracks = true;
        } else {
            canChooseTracks = false;
        }
        if (canChooseTracks && tracksHost.activity instanceof FragmentActivity) {
            BaseDialogFragment baseDialogFragment = new TracksChooserDialog();
            FragmentActivity fragmentActivity = (FragmentActivity) tracksHost.activity;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            // Removing the earlier dialog in the same transaction keeps at most one chooser under
            // this tag.
            BaseFragment baseFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("TRACKS_CHOOSER_DIALOG_TAG");
            if (baseFragment != null) {
                transaction.remove(baseFragment);
            }
            // These flags are set before commit, so the dialog starts non-cancelable and as a
            // dialog.
            baseDialogFragment.cancelable = false;
            baseDialogFragment.showsDialog = true;
            transaction.doAddOp(0, baseDialogFragment, "TRACKS_CHOOSER_DIALOG_TAG", 1);
            baseDialogFragment.dismissed = false;
            // The id returned by commit is stored on the dialog as its back stack id.
            baseDialogFragment.backStackId = transaction.commit();
        }
    }

    public TracksChooserClickListener(TracksHost tracksHost) {
        this.owner = tracksHost;
    }
}
