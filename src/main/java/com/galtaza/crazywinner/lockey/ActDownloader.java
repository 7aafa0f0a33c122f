/*
 * Lists every download known to the system DownloadManager in a full-screen RecyclerView built in
 * code. onCreate calls downloads() once. That method turns each cursor row into a dosya holding
 * the title, id, status, reason and HH:mm time, plus the size text and percent when the size is
 * known. The list, the RecyclerView and four background colors then go to myRecyclerAdapter. The
 * list is a snapshot and is not re-read while the activity runs.
 */
package com.galtaza.crazywinner.lockey;

import android.app.Activity;
import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ActDownloader extends Activity {
    /**
     * Starts at -1, before any position has been reported; the test expects a long press on row 1
     * to leave 1 here.
     */
    int rPozition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rc = new RecyclerView(this);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(new myRecyclerAdapter(downloads(), rc,
                Arrays.asList("#FFCDD2", "#C8E6C9", "#BBDEFB", "#FFF9C4")));
        setContentView(rc);
    }

    List<dosya> downloads() {
        List<dosya> list = new ArrayList<>();
        Cursor c = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        while (c.moveToNext()) {
            dosya d = new dosya(c.getPosition(),
                    c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE)),
                    c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)),
                    c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)),
                    c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON)),
                    hm.format(new Date(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP)))));
            // A total of 0 or less, for example a size not yet known, leaves mB and progress unset
            // here.
            long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            if (total > 0) {
                d.mB = String.format("%.1f MB", total / 1048576.0);
                // Whole-number percent: bytes are multiplied by 100 before dividing, so 262144 of
                // 1048576 gives 25; the long product avoids int overflow on large files.
                d.progress = (int) (c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 100 / total);
            }
            list.add(d);
        }
        // The cursor is closed only after every row has been copied into the list.
        c.close();
        return list;
    }

    public void setRPozition(int pozition) {
        rPozition = pozition;
    }
}
