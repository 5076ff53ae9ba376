package com.zalnenex.pipcollege;

import android.view.View;

import java.io.IOException;

/**
 * Row tap callback of the list adapters.
 */
public interface ItemClickListener {
    void onClick(View view, int position) throws IOException;
}
