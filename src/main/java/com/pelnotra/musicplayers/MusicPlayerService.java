/*
 * Defines a cross-process contract for driving a music playback service and querying its queue and
 * current track, together with the Binder plumbing that carries each call. Stub is the
 * service-side base class: onTransact checks the interface token, reads arguments from the
 * incoming Parcel in a fixed order, calls the abstract method a subclass implements, then writes
 * an exception header followed by any result. Proxy is the client side: each method writes the
 * token and arguments, calls transact with a fixed numeric code, reads the exception header, then
 * reads the result. asInterface chooses between the two, handing back the Stub object itself when
 * it lives in the caller's process and a Proxy otherwise. Both sides must agree on the descriptor
 * string, on every transaction code, and on the order and type of each field, or the parcels are
 * misread.
 */
package com.pelnotra.musicplayers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.pelnotra.musicplayers.helpers.MusicPlaybackTrack;

/**
 * Every method can throw RemoteException because, through Proxy, the call crosses a process
 * boundary and may fail in transport or carry back an exception raised by the service. The order
 * the methods are declared in has no effect on the wire. Only the numeric transaction code each
 * one is paired with in Stub.onTransact and in Proxy matters, so those codes must change together
 * or not at all.
 */
public interface MusicPlayerService
  extends IInterface
{
  /**
   * Carried by transaction code 44 on neither side; it uses code 43, with no arguments and a
   * single int in the reply.
   */
  public abstract int getAudioSessionId()
    throws RemoteException;
  
  public abstract int getRepeatMode()
    throws RemoteException;
  
  /**
   * Code 25: the position goes out as one long, and the long that comes back is whatever the
   * implementation's seekTo returns, passed through unchanged.
   */
  public abstract long seekTo(long position)
    throws RemoteException;
  
  public abstract void play()
    throws RemoteException;
  
  /**
   * Code 9. The mode is an opaque int passed through as-is; neither Stub nor Proxy checks its
   * range.
   */
  public abstract void setRepeatMode(int repeatMode)
    throws RemoteException;
  
  /**
   * Code 12. from is written before to, and Stub reads them in that same order, so swapping either
   * side alone would silently swap the arguments.
   */
  public abstract void moveQueueItem(int from, int to)
    throws RemoteException;
  
  /**
   * Code 1. The path travels as a parcel string, which can carry null as well as text.
   */
  public abstract void openFile(String path)
    throws RemoteException;
  
  public abstract void setShuffle(boolean shuffle)
    throws RemoteException;
  
  /**
   * Code 2. Shares its argument layout with enqueueNext (code 8): a long array, an int, a long and
   * an int, in that order. A null array survives the trip as null, because writeLongArray writes a
   * length of -1 for it and createLongArray turns that back into null.
   */
  public abstract void enqueue(long[] ids, int action, long sourceId, int sourceType)
    throws RemoteException;
  
  /**
   * Code 41. Sends a long then an int and gets back a boolean encoded as an int, where any
   * non-zero value reads as true.
   */
  public abstract boolean hasTrack(long id, int position)
    throws RemoteException;
  
  /**
   * Code 39. Both ints travel in parameter order, position first, then flags, and one int comes
   * back.
   */
  public abstract int getTrackIndexAt(int position, int flags)
    throws RemoteException;
  
  public abstract void pause()
    throws RemoteException;
  
  /**
   * Code 10, taking an int index; compare removeTrack, which uses code 26 and a long id, so the
   * two are not interchangeable on the wire.
   */
  public abstract void removeTrackAt(int index)
    throws RemoteException;
  
  public abstract void removeTrack(long id)
    throws RemoteException;
  
  /**
   * Code 8, with the same four-field layout as enqueue; only the transaction code tells the
   * service which of the two was called.
   */
  public abstract void enqueueNext(long[] ids, int action, long sourceId, int sourceType)
    throws RemoteException;
  
  /**
   * Code 40. A long goes out and an int comes back.
   */
  public abstract int indexOfTrack(long id)
    throws RemoteException;
  
  public abstract void stop()
    throws RemoteException;
  
  /**
   * Code 11, a single int argument and no result beyond the exception header.
   */
  public abstract void setQueuePosition(int index)
    throws RemoteException;
  
  public abstract void next()
    throws RemoteException;
  
  /**
   * Code 17. An int index goes out and a long comes back.
   */
  public abstract long getQueueItemId(int index)
    throws RemoteException;
  
  public abstract void previous()
    throws RemoteException;
  
  /**
   * Code 20. An int goes out and an int comes back.
   */
  public abstract int getQueueTrackIndex(int index)
    throws RemoteException;
  
  public abstract void togglePlayback()
    throws RemoteException;
  
  /**
   * Code 29. The int index is sent and the result may be null, which is encoded with a leading
   * presence marker rather than an empty track.
   */
  public abstract MusicPlaybackTrack getQueueTrack(int index)
    throws RemoteException;
  
  public abstract boolean isPlaying()
    throws RemoteException;
  
  /**
   * Code 16. The array may be null on the service side; it is then sent as length -1 and the
   * caller receives null, not an empty array.
   */
  public abstract long[] getQueue()
    throws RemoteException;
  
  public abstract int getQueueSize()
    throws RemoteException;
  
  public abstract int getCurrentPosition()
    throws RemoteException;
  
  public abstract int getDuration()
    throws RemoteException;
  
  /**
   * Code 22. Same null handling as getQueue, but for an int array written with writeIntArray and
   * read with createIntArray.
   */
  public abstract int[] getShuffleOrder()
    throws RemoteException;
  
  public abstract long getTrackId()
    throws RemoteException;
  
  public abstract long getArtistId()
    throws RemoteException;
  
  public abstract long getNextTrackId()
    throws RemoteException;
  
  /**
   * Code 28, using the same nullable-track encoding as getQueueTrack.
   */
  public abstract MusicPlaybackTrack getCurrentTrack()
    throws RemoteException;
  
  public abstract long getAlbumId()
    throws RemoteException;
  
  public abstract long getPreviousTrackId()
    throws RemoteException;
  
  /**
   * Code 32. Returns a long, whereas getCurrentPosition (code 19) and getDuration (code 21) return
   * ints, so the reply widths differ and must match the proxy's reads.
   */
  public abstract long getPositionMs()
    throws RemoteException;
  
  public abstract long getBufferedPosition()
    throws RemoteException;
  
  /**
   * Code 34. Like getAlbumName (35), getArtistName (36) and getPath (37), the reply is a parcel
   * string and can be null.
   */
  public abstract String getTrackName()
    throws RemoteException;
  
  public abstract String getAlbumName()
    throws RemoteException;
  
  public abstract String getArtistName()
    throws RemoteException;
  
  public abstract String getPath()
    throws RemoteException;
  
  public abstract int getShuffleMode()
    throws RemoteException;
  
  public abstract int getQueuePosition()
    throws RemoteException;
  
  /**
   * Service-side base. A subclass supplies the abstract methods, and Binder delivers each incoming
   * call to onTransact, which unpacks and dispatches it. Because a Stub is both the Binder and the
   * implementation, handing an instance out as an IBinder lets same-process clients reach it
   * directly through asInterface.
   */
  public static abstract class Stub
    extends Binder
    implements MusicPlayerService
  {
    public Stub()
    {
      // Registers this object under the descriptor so that queryLocalInterface in asInterface can
      // return it to callers in the same process, which then skip parceling entirely.
      attachInterface(this, "com.pelnotra.musicplayers.IMusicPlayerService");
    }
    
    /**
     * Returns null for a null binder, the Stub itself when the binder is local, and otherwise a
     * new Proxy around the binder. A fresh Proxy is built on every call, so callers should keep
     * the result rather than comparing separate results for identity.
     */
    public static MusicPlayerService asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.pelnotra.musicplayers.IMusicPlayerService");
      // The instanceof test means a local object registered under the same descriptor but of
      // another type is not cast; the code then falls through to wrapping the binder in a Proxy.
      if ((localInterface != null) && ((localInterface instanceof MusicPlayerService))) {
        return (MusicPlayerService)localInterface;
      }
      return new Proxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      // A Stub is its own Binder, so the object handed to the framework is this instance.
      return this;
    }
    
    /**
     * Runs on the service side for each incoming call. code selects the method, data holds the
     * token and arguments, and reply receives the exception header and result. Returning true
     * tells Binder the call was handled.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        // Codes not listed here go to Binder's own handling, which covers framework codes and
        // reports unknown ones as unhandled.
        return super.onTransact(code, data, reply, flags);
      // The framework sends INTERFACE_TRANSACTION to ask which interface a binder implements, so
      // the reply is only the descriptor string, with no exception header and no enforceInterface
      // check.
      case IBinder.INTERFACE_TRANSACTION: 
        reply.writeString("com.pelnotra.musicplayers.IMusicPlayerService");
        return true;
      case 1: 
        // Every numbered case first checks that the caller wrote this descriptor as the interface
        // token; a mismatch throws before any argument is read, so a call meant for another
        // interface never reaches the implementation.
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        openFile(data.readString());
        // Written only after the method returns normally. If the implementation throws, this line
        // is skipped, and the exception does not come back as this success header.
        reply.writeNoException();
        return true;
      case 2: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // Java evaluates the arguments left to right, so the reads happen as array, int, long,
        // int, exactly matching the writes in Proxy.enqueue.
        enqueue(data.createLongArray(), data.readInt(), data.readLong(), data.readInt());
        reply.writeNoException();
        return true;
      case 3: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        play();
        reply.writeNoException();
        return true;
      case 4: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        pause();
        reply.writeNoException();
        return true;
      case 5: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        stop();
        reply.writeNoException();
        return true;
      case 6: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // Any non-zero int becomes true, mirroring the 1 or 0 that Proxy.setShuffle writes.
        setShuffle(data.readInt() != 0);
        reply.writeNoException();
        return true;
      case 7: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        next();
        reply.writeNoException();
        return true;
      case 8: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        enqueueNext(data.createLongArray(), data.readInt(), data.readLong(), data.readInt());
        reply.writeNoException();
        return true;
      case 9: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        setRepeatMode(data.readInt());
        reply.writeNoException();
        return true;
      case 10: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        removeTrackAt(data.readInt());
        reply.writeNoException();
        return true;
      case 11: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // The index is read before setQueuePosition runs, and nothing else follows it in the
        // parcel.
        setQueuePosition(data.readInt());
        reply.writeNoException();
        return true;
      case 12: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // The first readInt becomes from and the second becomes to, because argument evaluation
        // order is left to right.
        moveQueueItem(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      case 13: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        previous();
        reply.writeNoException();
        return true;
      case 14: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        togglePlayback();
        reply.writeNoException();
        return true;
      case 15: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        boolean playing = isPlaying();
        // The header must come before the result, because the proxy's readException consumes it
        // first; writing the result first would make the proxy misread the whole reply.
        reply.writeNoException();
        // The boolean is encoded as 1 or 0 because the reply carries it as an int.
        reply.writeInt(playing ? 1 : 0);
        return true;
      case 16: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        long[] queue = getQueue();
        reply.writeNoException();
        // A null array is written as length -1 and reappears as null on the proxy side.
        reply.writeLongArray(queue);
        return true;
      case 17: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // The int argument is read from data before the call, and the long result is written to
        // reply only after the header.
        long itemId = getQueueItemId(data.readInt());
        reply.writeNoException();
        reply.writeLong(itemId);
        return true;
      case 18: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        int queueSize = getQueueSize();
        reply.writeNoException();
        reply.writeInt(queueSize);
        return true;
      case 19: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        int currentPosition = getCurrentPosition();
        reply.writeNoException();
        reply.writeInt(currentPosition);
        return true;
      case 20: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        int queueTrackIndex = getQueueTrackIndex(data.readInt());
        reply.writeNoException();
        reply.writeInt(queueTrackIndex);
        return true;
      case 21: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        int duration = getDuration();
        reply.writeNoException();
        reply.writeInt(duration);
        return true;
      case 22: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        int[] shuffleOrder = getShuffleOrder();
        reply.writeNoException();
        reply.writeIntArray(shuffleOrder);
        return true;
      case 23: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        long trackId = getTrackId();
        reply.writeNoException();
        reply.writeLong(trackId);
        return true;
      case 24: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        long artistId = getArtistId();
        reply.writeNoException();
        reply.writeLong(artistId);
        return true;
      case 25: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // The long read here is the position Proxy.seekTo wrote, and the long returned by the
        // implementation is sent back unchanged.
        long seekPosition = seekTo(data.readLong());
        reply.writeNoException();
        reply.writeLong(seekPosition);
        return true;
      case 26: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        removeTrack(data.readLong());
        reply.writeNoException();
        return true;
      case 27: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        long nextTrackId = getNextTrackId();
        reply.writeNoException();
        reply.writeLong(nextTrackId);
        return true;
      case 28: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        MusicPlaybackTrack currentTrack = getCurrentTrack();
        reply.writeNoException();
        // A nullable parcelable travels as a 1 marker followed by the track's own fields, or as a
        // lone 0 for null. The proxy reads the marker before it calls CREATOR.
        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value.
        if (currentTrack != null)
        {
          reply.writeInt(1);
          currentTrack.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      case 29: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // The index is read before the call; the nullable result then uses the same 1-or-0 marker
        // layout as case 28.
        MusicPlaybackTrack queueTrack = getQueueTrack(data.readInt());
        reply.writeNoException();
        if (queueTrack != null)
        {
          reply.writeInt(1);
          queueTrack.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      case 30: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        long albumId = getAlbumId();
        reply.writeNoException();
        reply.writeLong(albumId);
        return true;
      case 31: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        long previousTrackId = getPreviousTrackId();
        reply.writeNoException();
        reply.writeLong(previousTrackId);
        return true;
      case 32: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        long positionMs = getPositionMs();
        reply.writeNoException();
        reply.writeLong(positionMs);
        return true;
      case 33: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        long bufferedPosition = getBufferedPosition();
        reply.writeNoException();
        reply.writeLong(bufferedPosition);
        return true;
      case 34: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        String trackName = getTrackName();
        reply.writeNoException();
        reply.writeString(trackName);
        return true;
      case 35: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        String albumName = getAlbumName();
        reply.writeNoException();
        reply.writeString(albumName);
        return true;
      case 36: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        String artistName = getArtistName();
        reply.writeNoException();
        reply.writeString(artistName);
        return true;
      case 37: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        String path = getPath();
        reply.writeNoException();
        reply.writeString(path);
        return true;
      case 38: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        int shuffleMode = getShuffleMode();
        reply.writeNoException();
        reply.writeInt(shuffleMode);
        return true;
      case 39: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // Reads position and then flags, in the order Proxy.getTrackIndexAt writes them.
        int trackIndex = getTrackIndexAt(data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeInt(trackIndex);
        return true;
      case 40: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        int trackPosition = indexOfTrack(data.readLong());
        reply.writeNoException();
        reply.writeInt(trackPosition);
        return true;
      case 41: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // Reads the long id first and the int second. Reading them in the other order would
        // misread the eight-byte long.
        boolean found = hasTrack(data.readLong(), data.readInt());
        reply.writeNoException();
        // Encoded as 1 or 0; Proxy.hasTrack treats any non-zero value as true.
        reply.writeInt(found ? 1 : 0);
        return true;
      case 42: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        int queuePosition = getQueuePosition();
        reply.writeNoException();
        reply.writeInt(queuePosition);
        return true;
      case 43: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        // A plain int result: the header is followed by exactly one int, which is all the proxy
        // reads.
        int audioSessionId = getAudioSessionId();
        reply.writeNoException();
        reply.writeInt(audioSessionId);
        return true;
      case 44: 
        data.enforceInterface("com.pelnotra.musicplayers.IMusicPlayerService");
        int repeatMode = getRepeatMode();
        reply.writeNoException();
        reply.writeInt(repeatMode);
        return true;
      }
    }
    
    private static class Proxy
      implements MusicPlayerService
    {
      /**
       * The binder every call goes through; set once by the constructor and returned by asBinder.
       */
      private IBinder remote;
      
      /**
       * Only asInterface creates a Proxy, after finding that the binder has no matching local
       * interface.
       */
      Proxy(IBinder remote)
      {
        this.remote = remote;
      }
      
      @Override
      public int getAudioSessionId()
        throws RemoteException
      {
        // Parcels come from a shared pool, so each one obtained here must be recycled exactly once
        // and not used after that.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The try block makes the recycling in finally run even when transact or readException
        // throws.
        try
        {
          // Must be the first thing written, because Stub.onTransact calls enforceInterface before
          // reading anything else.
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // Flags 0 makes this a synchronous call: the thread blocks until the service has filled
          // reply, which is why the result can be read immediately after.
          this.remote.transact(43, data, reply, 0);
          // Rethrows any exception the service side reported in the header and otherwise moves
          // past the header, so the result read next starts at the right position.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          // Reply is recycled before data; both are released whether the call succeeded or threw.
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public IBinder asBinder()
      {
        // Returns the wrapped binder rather than this, so passing the result back through
        // asInterface builds a new Proxy around the same binder.
        return this.remote;
      }
      
      @Override
      public boolean hasTrack(long id, int position)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // id is written before position, matching Stub's case 41, which reads a long then an
          // int.
          data.writeLong(id);
          data.writeInt(position);
          this.remote.transact(41, data, reply, 0);
          reply.readException();
          // Any non-zero int from the reply is true, though Stub writes only 1 or 0.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void enqueue(long[] ids, int action, long sourceId, int sourceType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // A null ids array is written as length -1 and arrives at the service as null.
          data.writeLongArray(ids);
          data.writeInt(action);
          data.writeLong(sourceId);
          data.writeInt(sourceType);
          // Code 2 routes this to enqueue; enqueueNext writes the same fields under code 8.
          this.remote.transact(2, data, reply, 0);
          reply.readException();
          // There is no result to read, but readException above still has to run so a service-side
          // failure surfaces here as an exception.
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void enqueueNext(long[] ids, int action, long sourceId, int sourceType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          data.writeLongArray(ids);
          data.writeInt(action);
          data.writeLong(sourceId);
          data.writeInt(sourceType);
          // Code 8 is the only difference between this and enqueue on the wire.
          this.remote.transact(8, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long getAlbumId()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(30, data, reply, 0);
          reply.readException();
          // Reads the long the service wrote after the header; getArtistId and getTrackId reply
          // the same way with their own codes.
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public String getAlbumName()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(35, data, reply, 0);
          reply.readException();
          // readString can return null, so callers must handle a missing name.
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long getArtistId()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(24, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public String getArtistName()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(36, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long getBufferedPosition()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(33, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int getCurrentPosition()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(19, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public MusicPlaybackTrack getCurrentTrack()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(28, data, reply, 0);
          reply.readException();
          // The leading int decides the result: 0 gives null without touching CREATOR, and
          // non-zero hands the rest of the reply to CREATOR, which must read exactly the fields
          // writeToParcel wrote.
          return reply.readInt() != 0 ? MusicPlaybackTrack.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int getDuration()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(21, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long getNextTrackId()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(27, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long getPositionMs()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(32, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public String getPath()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(37, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long getPreviousTrackId()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(31, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int getQueuePosition()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(42, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long[] getQueue()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(16, data, reply, 0);
          reply.readException();
          // Returns null when the service sent a null array, not an empty one.
          return reply.createLongArray();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long getQueueItemId(int index)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // The index is the only argument, and Stub reads it before calling getQueueItemId.
          data.writeInt(index);
          this.remote.transact(17, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int getQueueSize()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(18, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public MusicPlaybackTrack getQueueTrack(int index)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          data.writeInt(index);
          this.remote.transact(29, data, reply, 0);
          reply.readException();
          // Same marker-then-fields decoding as getCurrentTrack, applied to the track at the given
          // index.
          return reply.readInt() != 0 ? MusicPlaybackTrack.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int getQueueTrackIndex(int index)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          data.writeInt(index);
          this.remote.transact(20, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int getRepeatMode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(44, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int getShuffleMode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(38, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int[] getShuffleOrder()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(22, data, reply, 0);
          reply.readException();
          // Returns null when the service sent a null array, as getQueue does.
          return reply.createIntArray();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long getTrackId()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(23, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int getTrackIndexAt(int position, int flags)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // position is written first and flags second; Stub's case 39 reads them in that order.
          data.writeInt(position);
          data.writeInt(flags);
          this.remote.transact(39, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public String getTrackName()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(34, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public int indexOfTrack(long id)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // A single long, which Stub's case 40 reads with readLong before calling indexOfTrack.
          data.writeLong(id);
          this.remote.transact(40, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public boolean isPlaying()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(15, data, reply, 0);
          reply.readException();
          // Any non-zero value reads as playing.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void moveQueueItem(int from, int to)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // from is written before to, matching the two left-to-right readInt calls in Stub's case
          // 12.
          data.writeInt(from);
          data.writeInt(to);
          this.remote.transact(12, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void next()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(7, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void openFile(String path)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // A null path is written as a null string and is read back as null by readString on the
          // service side.
          data.writeString(path);
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void pause()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(4, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void play()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void previous()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          this.remote.transact(13, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void removeTrack(long id)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // A long id goes out under code 26, while removeTrackAt sends an int index under code
          // 10; the service can only tell them apart by code.
          data.writeLong(id);
          this.remote.transact(26, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void removeTrackAt(int index)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // The index is the only field after the token.
          data.writeInt(index);
          this.remote.transact(10, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public long seekTo(long position)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // The position is the only argument, and its long reply is returned as-is.
          data.writeLong(position);
          this.remote.transact(25, data, reply, 0);
          reply.readException();
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void setQueuePosition(int index)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // A single int under code 11, with no result beyond the exception header.
          data.writeInt(index);
          this.remote.transact(11, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void setRepeatMode(int repeatMode)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // The mode is written unchanged; neither side validates its value.
          data.writeInt(repeatMode);
          this.remote.transact(9, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void setShuffle(boolean shuffle)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // The boolean is sent as int 1 or 0.
          data.writeInt(shuffle ? 1 : 0);
          // Code 6 pairs with Stub's case 6, which turns any non-zero int back into true.
          this.remote.transact(6, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void stop()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // No arguments and no result, yet the call still waits for the reply so that a failure
          // during stop is rethrown here.
          this.remote.transact(5, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void togglePlayback()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.pelnotra.musicplayers.IMusicPlayerService");
          // Code 14 with no arguments; as with the other void calls, the reply holds only the
          // exception header.
          this.remote.transact(14, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
