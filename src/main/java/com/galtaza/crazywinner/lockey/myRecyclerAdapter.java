/*
 * Binds a list of dosya download records to RecyclerView rows, showing each row's title, status or
 * failure reason, time, size text and, while unfinished, a progress bar the user cannot drag. Row
 * background colors come from a string list and repeat by position. A tap opens a finished
 * download as video from the MVideoDownloader folder on external storage, and a long press hands
 * the row position to the hosting ActDownloader. The dataset sits in a static field so the static
 * ViewHolder can read it through getItem.
 */
package com.galtaza.crazywinner.lockey;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class myRecyclerAdapter extends RecyclerView.Adapter<myRecyclerAdapter.ViewHolder> {
    Context mContext;
    /**
     * Static, so constructing another adapter replaces the list that every instance and getItem
     * read.
     */
    private static List<dosya> mDataset;
    RecyclerView mRecyclerView;
    List<String> renks;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,View.OnClickListener{
        public View mView;
        public RecyclerView myRecycler;
        public Context mContext;
        List<String> renks;
        public ViewHolder(View v,RecyclerView mRecycler,Context con,List<String> renks){
            super(v);
            this.renks = renks;
            this.myRecycler = mRecycler;
            this.mContext= con;
            this.mView = v;
        }

        @Override
        public boolean onLongClick(View v) {
            ((ActDownloader)mContext).setRPozition(this.getPosition());
            return false;
        }
        @Override
        public void onClick(View v){
            dosya dosyamm = getItem(this.getPosition());
            // Only successful downloads are opened; any other status shows the notdown message.
            if(dosyamm.download == DownloadManager.STATUS_SUCCESSFUL) {
                File file = new File(Environment.getExternalStorageDirectory() + "/MVideoDownloader/" + dosyamm.name);
                // A file deleted after downloading gets the nofile message instead of a viewer
                // launch.
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/MVideoDownloader/" + dosyamm.name));
                    // Sets the same URI again together with a video MIME type so that video
                    // players can match the intent.
                    intent.setDataAndType(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/MVideoDownloader/" + dosyamm.name), "video/*");
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.nofile), Toast.LENGTH_SHORT).show();
                }
            }else
            {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.notdown), Toast.LENGTH_SHORT).show();
            }
        }
    }
    public myRecyclerAdapter(List<dosya> myDataset,RecyclerView rc,List<String> renks){
        mDataset = myDataset;
        mRecyclerView = rc;
        this.renks = renks;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent each time a holder is created and passed to it for toasts, the
        // activity cast and launching viewers.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylist, parent, false);
        return new ViewHolder(v,mRecyclerView,mContext,renks);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View satirView =  holder.mView;
        TextView textView = satirView.findViewById(R.id.Itemname);
        int pooz = holder.getPosition();
        // cycle through the color list when there are more rows than colors
        if(pooz>renks.size()-1) pooz = pooz%renks.size();
        // renks must be non-empty, or the modulo above divides by zero, and each entry must parse
        // with Color.parseColor; with 5 colors, row 7 uses 7 % 5 = 2, the third color.
        satirView.findViewById(R.id.linear_colorful).setBackgroundColor(Color.parseColor(renks.get(pooz)));

        TextView sebep = satirView.findViewById(R.id.textViewStatus);
        dosya kisi = mDataset.get(position);
        textView.setText(kisi.name);
        SeekBar seekb = satirView.findViewById(R.id.myseek);
        // Finished rows, whether successful or failed, hide and disable the bar; only failures
        // show the reason text, from Utils.getReason.
        if(kisi.download ==  DownloadManager.STATUS_SUCCESSFUL || kisi.download ==  DownloadManager.STATUS_FAILED){
            if(kisi.download ==  DownloadManager.STATUS_FAILED)
                sebep.setText(Utils.getReason(kisi.reason));
            else sebep.setText(Utils.getStatus(kisi.download));
            seekb.setEnabled(false); seekb.setVisibility(View.INVISIBLE);
        }else{
            // The bar is reused as a plain progress display: thumb removed, and a maximum of 100
            // so progress reads as a percentage.
            seekb.setEnabled(true); seekb.setVisibility(View.VISIBLE); seekb.setThumb(null);
            seekb.setMax(100); seekb.setOnTouchListener(new View.OnTouchListener() {
                // consume touches so the progress bar cannot be dragged
                public boolean onTouch(View v, MotionEvent evt) {
                    return true;
                }
            });
            // progress and mB show their initial values, 0 and "NaN", until something sets them on
            // the record.
            seekb.setProgress(kisi.progress); sebep.setText(Utils.getStatus(kisi.download));
        }
        ( (TextView) satirView.findViewById(R.id.textViewTime)).setText(kisi.saat);
        (  (TextView) satirView.findViewById(R.id.textViewMb)).setText(kisi.mB);

        // Rebound on every bind because row views are recycled; the holder itself serves as both
        // listeners.
        satirView.findViewById(R.id.linear_colorful).setOnLongClickListener(holder);
        satirView.findViewById(R.id.linear_colorful).setOnClickListener(holder);
    }
   @Override
   public int getItemCount() {
       // The count follows the static list, so it reflects whichever list the latest adapter
       // received.
       return mDataset.size();
   }
    /**
     * Used by ViewHolder.onClick; an out-of-range position makes List.get throw.
     */
    public static dosya getItem(int poz) {
        return mDataset.get(poz);
    }
}
