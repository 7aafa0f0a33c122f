/*
 * Holds one download row's display data: title, list index, download id, status, failure reason
 * and time, with size and progress placeholders.
 */
package com.galtaza.crazywinner.lockey;

public final class dosya
{
    String name = "";
    long taskid=0;
    int myid = -1;
    int reason =-1;
    int download = -1;
    String mB="NaN";
    int progress = 0;
    String saat = "NaN:NaN";
    public dosya(int index,String title,long id,int down,int reason,String time){
        name = title;
        myid = index;
        taskid = id;
        download = down;
        this.reason = reason;
        saat = time;
    }
}
