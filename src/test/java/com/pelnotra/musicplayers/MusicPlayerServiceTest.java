/*
 * Builds a fresh three-song catalogue and ExamplePlayer before each test and drives the player
 * only through the client that Stub.asInterface makes over Example.remoteBinder, so every argument
 * and reply crosses Parcels. Each test checks replies against state that earlier calls in the same
 * test changed: queue contents, the current position, shuffle order and playback flags. Because
 * setUp runs before every test, no queue, position or shuffle state carries from one test to the
 * next. Only binderContract bypasses the client, calling the binder's transact and the player's
 * onTransact directly.
 */
package com.pelnotra.musicplayers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.pelnotra.musicplayers.example.Example;
import com.pelnotra.musicplayers.example.ExamplePlayer;
import com.pelnotra.musicplayers.helpers.MusicPlaybackTrack;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each job of the library, called by a client through the Proxy and answered by the example's
 * player through Stub.onTransact, then the paths those jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerServiceTest
{
  /**
   * Must equal the descriptor the Stub writes back for INTERFACE_TRANSACTION, and the token
   * onTransact expects from callers.
   */
  private static final String DESCRIPTOR = "com.pelnotra.musicplayers.IMusicPlayerService";
  
  private ExamplePlayer player;
  /**
   * Kept so connect can check that the client hands back this very binder from asBinder.
   */
  private IBinder binder;
  private MusicPlayerService client;
  
  @Before
  public void setUp()
  {
    // Ids 11 to 13 are the only ones the player can describe; album ids 51 to 53 and artist ids 71
    // to 73 are what nowPlaying reads back for 12.
    Map<Long, ExamplePlayer.Song> catalogue = new HashMap<Long, ExamplePlayer.Song>();
    catalogue.put(11L, new ExamplePlayer.Song("Morning", 181000, 51, "Daylight", 71, "The Larks"));
    catalogue.put(12L, new ExamplePlayer.Song("Noon", 204000, 52, "Zenith", 72, "Ada Moss"));
    catalogue.put(13L, new ExamplePlayer.Song("Dusk", 239000, 53, "Evenings", 73, "Cole Reed"));
    // 4242 has no meaning beyond being returned unchanged by getAudioSessionId.
    this.player = new ExamplePlayer(catalogue, 4242);
    this.binder = Example.remoteBinder(this.player);
    this.client = MusicPlayerService.Stub.asInterface(this.binder);
  }
  
  @Test
  public void connect()
  {
    // A null binder gives a null client, and the local player comes back unwrapped, while the
    // remote binder is wrapped in something that is not a Stub.
    assertNull(MusicPlayerService.Stub.asInterface(null));
    assertSame(this.player, MusicPlayerService.Stub.asInterface(this.player));
    assertSame(this.player, this.player.asBinder());
    assertFalse(this.client instanceof MusicPlayerService.Stub);
    assertSame(this.binder, this.client.asBinder());
  }
  
  @Test
  public void openFile()
    throws RemoteException
  {
    this.client.openFile("/music/morning.ogg");
    assertEquals("/music/morning.ogg", this.client.getPath());
  }
  
  @Test
  public void playPauseStopToggle()
    throws RemoteException
  {
    assertFalse(this.client.isPlaying());
    this.client.play();
    assertTrue(this.client.isPlaying());
    this.client.togglePlayback();
    assertFalse(this.client.isPlaying());
    this.client.togglePlayback();
    assertTrue(this.client.isPlaying());
    this.client.pause();
    assertFalse(this.client.isPlaying());
    // Only stop, not pause, returns the position to the start.
    this.client.seekTo(5000);
    this.client.play();
    this.client.stop();
    assertFalse(this.client.isPlaying());
    assertEquals(0, this.client.getPositionMs());
  }
  
  @Test
  public void positionAndTiming()
    throws RemoteException
  {
    // Enqueue leaves the position at 0, so the current track is 12, whose 204000 ms is returned
    // both as duration and buffered position; seekTo echoes the value it stored, and 61000 fits
    // the int of getCurrentPosition.
    this.client.enqueue(new long[] { 12, 13 }, 0, 900, 1);
    assertEquals(61000, this.client.seekTo(61000));
    assertEquals(61000, this.client.getPositionMs());
    assertEquals(61000, this.client.getCurrentPosition());
    assertEquals(204000, this.client.getDuration());
    assertEquals(204000, this.client.getBufferedPosition());
    assertEquals(4242, this.client.getAudioSessionId());
  }
  
  @Test
  public void fillTheQueue()
    throws RemoteException
  {
    // enqueueNext inserts right after the current index 0, so 13 lands before 12 and keeps its own
    // source 901 and type 2.
    this.client.enqueue(new long[] { 11, 12 }, 0, 900, 1);
    this.client.enqueueNext(new long[] { 13 }, 0, 901, 2);
    assertArrayEquals(new long[] { 11, 13, 12 }, this.client.getQueue());
    MusicPlaybackTrack next = this.client.getQueueTrack(1);
    assertEquals(901, next.sourceId);
    assertEquals(2, next.sourceType);
  }
  
  @Test
  public void editTheQueue()
    throws RemoteException
  {
    // Trace: moving 0 to 2 gives [12, 13, 11] with the position following 11 to 2; removing index
    // 1 drops 13 and, being before the position, moves it to 1; removing 12 at index 0 moves it to
    // 0, still on 11.
    this.client.enqueue(new long[] { 11, 12, 13 }, 0, 900, 1);
    this.client.moveQueueItem(0, 2);
    assertArrayEquals(new long[] { 12, 13, 11 }, this.client.getQueue());
    this.client.removeTrackAt(1);
    assertArrayEquals(new long[] { 12, 11 }, this.client.getQueue());
    this.client.setQueuePosition(1);
    assertEquals(11, this.client.getTrackId());
    this.client.removeTrack(12);
    assertArrayEquals(new long[] { 11 }, this.client.getQueue());
  }
  
  @Test
  public void walkTheQueue()
    throws RemoteException
  {
    // From position 0 the neighbours wrap: next is index 1 (12), previous is index 2 (13); two
    // previous calls go 1, 0, then round to 2.
    this.client.enqueue(new long[] { 11, 12, 13 }, 0, 900, 1);
    assertEquals(12, this.client.getNextTrackId());
    assertEquals(13, this.client.getPreviousTrackId());
    this.client.next();
    assertEquals(1, this.client.getQueuePosition());
    this.client.previous();
    this.client.previous();
    assertEquals(2, this.client.getQueuePosition());
  }
  
  @Test
  public void readTheQueue()
    throws RemoteException
  {
    // hasTrack needs the id at that exact index, and with shuffle off both index lookups return
    // their argument unchanged.
    this.client.enqueue(new long[] { 11, 12, 13 }, 0, 900, 1);
    assertArrayEquals(new long[] { 11, 12, 13 }, this.client.getQueue());
    assertEquals(3, this.client.getQueueSize());
    assertEquals(13, this.client.getQueueItemId(2));
    assertEquals(1, this.client.indexOfTrack(12));
    assertEquals(-1, this.client.indexOfTrack(99));
    assertTrue(this.client.hasTrack(13, 2));
    assertFalse(this.client.hasTrack(13, 1));
    assertEquals(2, this.client.getQueueTrackIndex(2));
    assertEquals(1, this.client.getTrackIndexAt(1, 0));
  }
  
  @Test
  public void shuffleAndRepeat()
    throws RemoteException
  {
    // The order comes from a seeded Random, so it repeats across runs; sorting it proves a
    // permutation of 0 to 2, and clearing shuffle brings the mode back to 0.
    this.client.enqueue(new long[] { 11, 12, 13 }, 0, 900, 1);
    this.client.setShuffle(true);
    assertEquals(1, this.client.getShuffleMode());
    int[] order = this.client.getShuffleOrder();
    for (int i = 0; i < order.length; i++) {
      assertEquals(order[i], this.client.getQueueTrackIndex(i));
    }
    Arrays.sort(order);
    assertArrayEquals(new int[] { 0, 1, 2 }, order);
    this.client.setShuffle(false);
    assertEquals(0, this.client.getShuffleMode());
    this.client.setRepeatMode(2);
    assertEquals(2, this.client.getRepeatMode());
  }
  
  @Test
  public void nowPlaying()
    throws RemoteException
  {
    // next moves from 11 to 12, and each getter reads that id's catalogue entry.
    this.client.enqueue(new long[] { 11, 12 }, 0, 900, 1);
    this.client.next();
    assertEquals(12, this.client.getTrackId());
    assertEquals(52, this.client.getAlbumId());
    assertEquals(72, this.client.getArtistId());
    assertEquals("Noon", this.client.getTrackName());
    assertEquals("Zenith", this.client.getAlbumName());
    assertEquals("Ada Moss", this.client.getArtistName());
  }
  
  @Test
  public void trackRecords()
    throws RemoteException
  {
    // Each enqueue appends with its own source, and the position stays at 0, so the current track
    // is the first one.
    this.client.enqueue(new long[] { 11 }, 0, 900, 1);
    this.client.enqueue(new long[] { 12 }, 0, 901, 2);
    MusicPlaybackTrack current = this.client.getCurrentTrack();
    assertEquals(11, current.id);
    assertEquals(900, current.sourceId);
    assertEquals(1, current.sourceType);
    MusicPlaybackTrack second = this.client.getQueueTrack(1);
    assertEquals(12, second.id);
    assertEquals(901, second.sourceId);
    assertEquals(2, second.sourceType);
  }
  
  @Test
  public void binderContract()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The interface query must succeed and reply with the descriptor; code 45 is one the Stub
      // does not handle, so transact reports false.
      assertTrue(this.binder.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
      assertEquals(DESCRIPTOR, reply.readString());
      assertFalse(this.binder.transact(45, data, reply, 0));
      // The token names a different interface; rewinding data lets onTransact read it from the
      // start, and the player must reject it before acting, as isPlaying staying false shows.
      data.writeInterfaceToken("com.pelnotra.musicplayers.IOtherService");
      data.setDataPosition(0);
      assertThrows(SecurityException.class, () -> this.player.onTransact(3, data, reply, 0));
      assertFalse(this.player.isPlaying());
    }
    finally
    {
      // Done in finally so both Parcels are recycled even when an assertion fails.
      reply.recycle();
      data.recycle();
    }
  }
  
  @Test
  public void nullsAndMissingTracksComeBackAsNull()
    throws RemoteException
  {
    // A null path and null id arrays must survive the round trip: the path comes back null, no
    // tracks are added, and a missing current track or shuffle order reads as null.
    this.client.openFile(null);
    assertNull(this.client.getPath());
    assertNull(this.client.getCurrentTrack());
    assertNull(this.client.getShuffleOrder());
    this.client.enqueue(null, 0, 900, 1);
    this.client.enqueueNext(null, 0, 900, 1);
    assertArrayEquals(new long[0], this.client.getQueue());
    this.client.enqueue(new long[] { 11 }, 0, 900, 1);
    // Index 1 is past the one-entry queue, so the reply is null and the queue is left as it was.
    assertNull(this.client.getQueueTrack(1));
    assertEquals(1, this.client.getQueueSize());
  }
}
