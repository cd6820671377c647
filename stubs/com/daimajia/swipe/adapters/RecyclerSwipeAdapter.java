// Stand-in for the swipe-row library's com.daimajia.swipe.adapters.RecyclerSwipeAdapter: a RecyclerView.Adapter
// whose rows hold a SwipeLayout (found by getSwipeLayoutResourceId). It remembers which positions are open,
// restores that when rows are recycled, and in Mode.Single closes the other rows when one opens.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Starts in Multiple mode here, while the library's adapters start in Single mode.
     */
    private Attributes.Mode mode = Attributes.Mode.Multiple;
    private final Set<Integer> openPositions = new HashSet<Integer>();
    private final Map<RecyclerView.ViewHolder, SwipeLayout> shownLayouts = new HashMap<RecyclerView.ViewHolder, SwipeLayout>();

    /** The id of the SwipeLayout in the row at this position; 0 when the row has none. */
    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    /**
     * Open state is restored here each time a row is attached, whereas the library does it when
     * the subclass binds the row through its item manager in onBindViewHolder.
     */
    @Override
    public void onViewAttachedToWindow(final VH holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        int id = getSwipeLayoutResourceId(position);
        View view = id != 0 ? holder.itemView.findViewById(id) : null;
        if (!(view instanceof SwipeLayout)) {
            return;
        }
        SwipeLayout layout = (SwipeLayout) view;
        shownLayouts.put(holder, layout);
        layout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout opened) {
                if (mode == Attributes.Mode.Single) {
                    openPositions.clear();
                    for (SwipeLayout other : new ArrayList<SwipeLayout>(shownLayouts.values())) {
                        if (other != opened) {
                            other.close(true);
                        }
                    }
                }
                openPositions.add(holder.getAdapterPosition());
            }

            @Override
            public void onClose(SwipeLayout closed) {
                openPositions.remove(holder.getAdapterPosition());
            }
        });
        if (openPositions.contains(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        shownLayouts.remove(holder);
    }
}
