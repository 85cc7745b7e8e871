package pixabay;

import android.view.View;

import androidx.activity.v_2;

public final class PixabayItemClickListener implements View.OnClickListener {
    public final PixabayMainAdapter adapter;

    public final int position;

    public PixabayItemClickListener(PixabayMainAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PixabayMainAdapter pixabayMainAdapter = this.adapter;
        // Any exception, such as a stale position, is caught and ignored. A null entry is passed
        // on as "null".
        try {
            pixabayMainAdapter.getClass();
            pixabayMainAdapter.activity.downloadImage("" + v_2.c.get(this.position));
        } catch (Exception unused) {
        }
    }
}
