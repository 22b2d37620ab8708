/*
 * Binds drawer rows, built from GetHomeModel items, into a RecyclerView. A tap marks that row's
 * model as the only selected one and rebinds every row. It then asks the hosting HomeActivity
 * either to show the row's fragment or, when the fragment is null, to open the Telegram link. The
 * context given to the constructor must be that HomeActivity, because the click handler casts it.
 */
package com.prinevia.masterapp.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevia.masterapp.HomeActivity;
import com.prinevia.masterapp.R;
import com.prinevia.masterapp.server.GetHomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's rows. A tap selects the row and shows its fragment; the row without a fragment
 * opens the Telegram join link.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {
    private final Context context;
    private final List<GetHomeModel> items = new ArrayList<>();

    public NavigationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so adding the same list twice doubles the rows; all rows are
     * rebound afterwards.
     */
    public void addItem(List<GetHomeModel> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetHomeModel item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        // The highlight comes from the model's flag and not from the view, so it stays correct
        // when row views are recycled.
        holder.itemView.setSelected(item.isSelected());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView icon;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_icon);
            title = (TextView) view.findViewById(R.id.txt_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position in items, which may differ from
            // the position it was bound at.
            GetHomeModel tapped = items.get(getAdapterPosition());
            for (GetHomeModel item : items) {
                // Compares by identity, so only the tapped object ends up selected even if two
                // models hold the same values.
                item.setSelected(item == tapped);
            }
            notifyDataSetChanged();
            HomeActivity activity = (HomeActivity) context;
            // A row with no fragment hands off to intentMessageTelegram instead of swapping
            // fragments.
            if (tapped.getFragment() == null) {
                activity.intentMessageTelegram("");
            } else {
                activity.LoadFragment(tapped.getFragment());
            }
        }
    }
}
