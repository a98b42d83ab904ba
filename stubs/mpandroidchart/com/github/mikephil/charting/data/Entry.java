// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// Written from this app's calls only; keeps the data given and draws it plainly.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/** One point: x, y, an optional icon and any data object the caller attaches. */
public class Entry implements Parcelable {
    private float x;
    private float y;
    private Drawable icon;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Drawable icon) {
        this(x, y);
        this.icon = icon;
    }

    protected Entry(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        if (in.readInt() == 1) data = in.readParcelable(Entry.class.getClassLoader());
    }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public Drawable getIcon() { return icon; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }

    /** Same x, y and data. */
    public boolean equalTo(Entry e) {
        if (e == null) return false;
        if (e.data != data) return false;
        return Math.abs(e.x - x) <= Float.MIN_VALUE && Math.abs(e.y - y) <= Float.MIN_VALUE;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        if (data instanceof Parcelable) {
            dest.writeInt(1);
            dest.writeParcelable((Parcelable) data, flags);
        } else {
            dest.writeInt(0);
        }
    }

    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel source) { return new Entry(source); }

        @Override
        public Entry[] newArray(int size) { return new Entry[size]; }
    };

    @Override
    public String toString() { return "Entry, x: " + x + " y: " + y; }
}
