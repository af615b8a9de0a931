/*
 * List adapter that shows media tracks as radio-button rows and tracks one selected index. Each
 * row view keeps its holder as its tag, and its radio button keeps its position. A click reads
 * that position back, makes it the selection and redraws the list so only that radio is checked.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ktx.R;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Adapter for selecting a media track.
 */
public final class TrackSelectionAdapter extends ArrayAdapter<MediaTrack> implements View.OnClickListener {
    public int selectedIndex;
    public final Context context;

    public TrackSelectionAdapter(Context context, List<MediaTrack> tracks, int selectedIndex) {
        // A null track list becomes an empty list.
        super(context, 2131624005, tracks == null ? new ArrayList<>() : tracks);
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Returns the currently selected track.
     */
    public final MediaTrack getSelectedTrack() {
        // An index outside the list, such as -1 or one past the end, yields null.
        return selectedIndex >= 0 && selectedIndex < getCount() ? getItem(selectedIndex) : null;
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        TrackViewHolder holder;
        // Only new views are inflated and given a holder; recycled views reuse the holder from
        // their tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = Objects.requireNonNull(inflater, "null reference").inflate(2131624005, parent, false);
            holder = new TrackViewHolder((TextView) convertView.findViewById(R.id.text), (RadioButton) convertView.findViewById(dk.tallazo.tv2regionerne.shared_entities.R.id.radio));
            convertView.setTag(holder);
        } else {
            holder = (TrackViewHolder) convertView.getTag();
        }

        holder = Objects.requireNonNull(holder, "null reference");
        // The position stored here is what onClick reads back as the new selection.
        holder.radio.setTag(position);
        holder.radio.setChecked(selectedIndex == position);

        convertView.setOnClickListener(this);
        MediaTrack track = Objects.requireNonNull(getItem(position), "null reference");
        String name = track.getName();
        Locale language = TextUtils.isEmpty(track.getLanguage()) ? null : Locale.forLanguageTag(track.getLanguage());
        // Label fallback: a named track keeps its name. Otherwise a type 2 track gets a fixed
        // string, other tracks get the language's display name, and a numbered string is the last
        // resort.
        if (TextUtils.isEmpty(name)) {
            if (track.getType() == 2) {
               name = context.getString(2131951709);
            } else if (language != null) {
                name = language.getDisplayLanguage();
                if (TextUtils.isEmpty(name)) {
                    // Also used when the language has no display name; position + 1 makes the
                    // first row number 1.
                    name = context.getString(2131951710, position + 1);
                }
            } else {
                name = context.getString(2131951710, position + 1);
            }
        }
        holder.label.setText(name);
        return convertView;
    }

    @Override public final void onClick(View v) {
        // click on any of this list items selects the current item
        TrackViewHolder holder = Objects.requireNonNull((TrackViewHolder) v.getTag(), "null reference");
        selectedIndex = Objects.requireNonNull((Integer) holder.radio.getTag(), "null reference");
        notifyDataSetChanged();
    }
}
