/*
 * Checks ActDownloader under Robolectric against three fake downloads: a finished 2 MB file, one
 * running at a quarter of 1 MB, and a failed one with no size. setUp fills the shadow
 * DownloadManager first and only then builds the activity, because the list is read once in
 * onCreate. The tests reach rows through row() and text() and check labels, size text, the
 * progress bar and row color. They also check what a tap does with and without the file on
 * storage, and the position a long press reports.
 */
package com.galtaza.crazywinner.lockey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActDownloaderTest {
    ActDownloader act;

    void enqueue(String title, int status, long total, long soFar) {
        DownloadManager.Request r = new DownloadManager.Request(Uri.parse("http://host/" + title)).setTitle(title);
        RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class).enqueue(r);
        // Status and sizes are set on the shadow of the request after enqueue; the activity reads
        // them back through the DownloadManager cursor.
        shadowOf(r).setStatus(status);
        shadowOf(r).setTotalSize(total);
        shadowOf(r).setBytesSoFar(soFar);
    }

    @Before
    public void setUp() {
        enqueue("a.mp4", DownloadManager.STATUS_SUCCESSFUL, 2097152, 2097152);
        enqueue("b.mp4", DownloadManager.STATUS_RUNNING, 1048576, 262144);
        enqueue("c.mp4", DownloadManager.STATUS_FAILED, 0, 0);
        act = Robolectric.buildActivity(ActDownloader.class).setup().get();
    }

    View row(int i, int id) {
        // The content view's first child is the RecyclerView passed to setContentView, and its
        // child i is the i-th visible row.
        ViewGroup list = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        return list.getChildAt(i).findViewById(id);
    }

    String text(int i, int id) {
        return ((TextView) row(i, id)).getText().toString();
    }

    @Test
    public void listShowsEachDownload() {
        assertEquals("a.mp4", text(0, R.id.Itemname));
        assertEquals("Finished", text(0, R.id.textViewStatus));
        // 2097152 / 1048576.0 = 2.0, formatted with one decimal.
        assertEquals("2.0 MB", text(0, R.id.textViewMb));
        assertEquals(View.INVISIBLE, row(0, R.id.myseek).getVisibility());
        SeekBar bar = (SeekBar) row(1, R.id.myseek);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // 262144 * 100 / 1048576 = 25, as computed in downloads().
        assertEquals(25, bar.getProgress());
        assertEquals("Downloading", text(1, R.id.textViewStatus));
        // Row 1 is expected to take the second entry of the color list.
        assertEquals(Color.parseColor("#C8E6C9"), ((ColorDrawable) row(1, R.id.linear_colorful).getBackground()).getColor());
        assertEquals("Unknown error", text(2, R.id.textViewStatus));
        // With a total size of 0, mB is never set, and the row is expected to show NaN.
        assertEquals("NaN", text(2, R.id.textViewMb));
    }

    @Test
    public void tapOpensFinishedVideoOrToasts() throws Exception {
        row(0, R.id.linear_colorful).performClick();
        assertEquals(act.getString(R.string.nofile), ShadowToast.getTextOfLatestToast());
        row(1, R.id.linear_colorful).performClick();
        assertEquals(act.getString(R.string.notdown), ShadowToast.getTextOfLatestToast());
        // A finished row is expected to look for its file under MVideoDownloader on external
        // storage; creating it turns the next tap into a view intent.
        File video = new File(Environment.getExternalStorageDirectory(), "MVideoDownloader/a.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        row(0, R.id.linear_colorful).performClick();
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.fromFile(video), opened.getData());
        assertEquals("video/*", opened.getType());
    }

    @Test
    public void longPressTellsActivityThePosition() {
        row(1, R.id.linear_colorful).performLongClick();
        assertEquals(1, act.rPozition);
    }
}
