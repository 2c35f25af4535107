package com.pelnotra.musicplayers.helpers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the play queue: the track's id, and the source it was enqueued from. It travels
 * in the replies of getCurrentTrack and getQueueTrack, after the 1 marker.
 */
public class MusicPlaybackTrack
  implements Parcelable
{
  public final long id;
  public final long sourceId;
  public final int sourceType;
  
  public MusicPlaybackTrack(long id, long sourceId, int sourceType)
  {
    this.id = id;
    this.sourceId = sourceId;
    this.sourceType = sourceType;
  }
  
  /**
   * createFromParcel reads the fields back in the order writeToParcel writes them.
   */
  public static final Parcelable.Creator<MusicPlaybackTrack> CREATOR = new Parcelable.Creator<MusicPlaybackTrack>()
  {
    @Override
    public MusicPlaybackTrack createFromParcel(Parcel source)
    {
      return new MusicPlaybackTrack(source.readLong(), source.readLong(), source.readInt());
    }
    
    @Override
    public MusicPlaybackTrack[] newArray(int size)
    {
      return new MusicPlaybackTrack[size];
    }
  };
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeLong(this.id);
    dest.writeLong(this.sourceId);
    dest.writeInt(this.sourceType);
  }
}
