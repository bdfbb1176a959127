package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The magic-brush effect thumbs; a tap on item p calls the activity's onEffectSelected(p).
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.Holder> {
    public interface OnEffectSelectedListener {
        void onEffectSelected(int position);
    }

    public Activity activity;
    public ArrayList<Integer> items;

    public EffectAdapter(Activity activity, ArrayList<Integer> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new ImageView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnEffectSelectedListener) activity).onEffectSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
