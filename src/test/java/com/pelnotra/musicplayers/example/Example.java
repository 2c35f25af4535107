package com.pelnotra.musicplayers.example;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.pelnotra.musicplayers.MusicPlayerService;
import com.pelnotra.musicplayers.helpers.MusicPlaybackTrack;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's example: a client reaches an ExamplePlayer through the Proxy and prints what each
 * call brings back. Robolectric is the Android host. Run it with mvn -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
  /**
   * Stands in for a binder from another process. It carries no local interface, so asInterface
   * wraps it in the Proxy, and each call crosses both Parcels on its way to the service.
   */
  public static IBinder remoteBinder(final MusicPlayerService.Stub service)
  {
    return new Binder()
    {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
      {
        return service.onTransact(code, data, reply, flags);
      }
    };
  }
  
  @Test
  public void run()
    throws RemoteException
  {
    Map<Long, ExamplePlayer.Song> catalogue = new HashMap<Long, ExamplePlayer.Song>();
    catalogue.put(11L, new ExamplePlayer.Song("Morning", 181000, 5, "Daylight", 3, "The Larks"));
    catalogue.put(12L, new ExamplePlayer.Song("Noon", 204000, 5, "Daylight", 3, "The Larks"));
    catalogue.put(13L, new ExamplePlayer.Song("Dusk", 239000, 6, "Evenings", 4, "Ada Moss"));
    MusicPlayerService client = MusicPlayerService.Stub.asInterface(remoteBinder(new ExamplePlayer(catalogue, 17)));
    
    client.enqueue(new long[] { 11, 12, 13 }, 0, 900, 1);
    System.out.println("enqueue -> queue " + Arrays.toString(client.getQueue()));
    client.play();
    System.out.println("play -> playing " + client.isPlaying() + ", " + client.getTrackName());
    client.next();
    System.out.println("next -> position " + client.getQueuePosition() + ", " + client.getTrackName() + " by " + client.getArtistName());
    client.moveQueueItem(0, 2);
    System.out.println("moveQueueItem(0, 2) -> queue " + Arrays.toString(client.getQueue()) + ", position " + client.getQueuePosition());
    System.out.println("seekTo(60000) -> " + client.seekTo(60000) + " of " + client.getDuration() + " ms");
    client.setShuffle(true);
    System.out.println("setShuffle(true) -> order " + Arrays.toString(client.getShuffleOrder()));
    MusicPlaybackTrack track = client.getCurrentTrack();
    System.out.println("getCurrentTrack -> id " + track.id + ", source " + track.sourceId + ", type " + track.sourceType);
  }
}
