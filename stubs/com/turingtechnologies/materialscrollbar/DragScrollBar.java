// Stand-in for the fast scroller (com.turingtechnologies.materialscrollbar): a strip beside a RecyclerView. Dragging along it
// scrolls the list to the same share of its length, and it shows the adapter's letter and label for the top position.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class DragScrollBar extends TextView {
    private RecyclerView recyclerView;

    public DragScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                show(((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition());
            }
        });
        show(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = recyclerView.getAdapter().getItemCount();
        int position = Math.max(0, Math.min(count - 1, (int) (event.getY() / getHeight() * count)));
        recyclerView.scrollToPosition(position);
        show(position);
        return true;
    }

    private void show(int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        String text = "";
        if (adapter instanceof INameableAdapter) {
            text += ((INameableAdapter) adapter).getCharacterForElement(position);
        }
        if (adapter instanceof ICustomAdapter) {
            text += "\n" + ((ICustomAdapter) adapter).getCustomStringForElement(position);
        }
        setText(text);
    }
}
