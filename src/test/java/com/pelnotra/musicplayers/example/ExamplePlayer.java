/*
 * Holds the queue as a list of MusicPlaybackTrack entries with one index, position, marking the
 * current entry; the now-playing getters look up that entry's id in the catalogue, and next,
 * previous and the neighbour ids wrap round the list. Queue edits keep the position on the same
 * entry where they can: moveQueueItem finds it again by identity, and removeTrackAt shifts it
 * down. Shuffle is held only as a permutation array built from the queue size at the moment
 * setShuffle(true) is called. The song getters rely on the current id being a key of the
 * catalogue, and an empty queue gives the id -1.
 */
package com.pelnotra.musicplayers.example;

import com.pelnotra.musicplayers.MusicPlayerService;
import com.pelnotra.musicplayers.helpers.MusicPlaybackTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Example of the library's caller: a small in-memory player that extends MusicPlayerService.Stub,
 * as a playback service would. It plays no audio; every method answers from the state below.
 */
public class ExamplePlayer
  extends MusicPlayerService.Stub
{
  /**
   * What the catalogue knows of one track id.
   */
  public static class Song
  {
    final String title;
    /**
     * Returned both as the duration and as the buffered position.
     */
    final int durationMs;
    final long albumId;
    final String albumName;
    final long artistId;
    final String artistName;
    
    public Song(String title, int durationMs, long albumId, String albumName, long artistId, String artistName)
    {
      this.title = title;
      this.durationMs = durationMs;
      this.albumId = albumId;
      this.albumName = albumName;
      this.artistId = artistId;
      this.artistName = artistName;
    }
  }
  
  /**
   * Stored as passed, so later changes to the caller's map show up in lookups.
   */
  private final Map<Long, Song> catalogue;
  private final int audioSessionId;
  private final List<MusicPlaybackTrack> queue = new ArrayList<MusicPlaybackTrack>();
  // The seed makes every run shuffle the same way.
  private final Random random = new Random(7);
  /**
   * Index into queue; setQueuePosition stores it without a range check.
   */
  private int position;
  private boolean playing;
  private long positionMs;
  private int repeatMode;
  /**
   * Null means shuffle is off, which is all getShuffleMode looks at.
   */
  private int[] shuffleOrder;
  private String path;
  
  public ExamplePlayer(Map<Long, Song> catalogue, int audioSessionId)
  {
    this.catalogue = catalogue;
    this.audioSessionId = audioSessionId;
  }
  
  private Song song()
  {
    return this.catalogue.get(getTrackId());
  }
  
  // next, previous and the neighbours' ids wrap round the queue.
  private int wrap(int index)
  {
    // Adding the size once handles one step below zero: with 3 entries, -1 gives 2 and 3 gives 0;
    // the empty case avoids a division by zero.
    return this.queue.isEmpty() ? 0 : (index + this.queue.size()) % this.queue.size();
  }
  
  private long idAt(int index)
  {
    return this.queue.isEmpty() ? -1 : this.queue.get(wrap(index)).id;
  }
  
  @Override
  public int getAudioSessionId()
  {
    return this.audioSessionId;
  }
  
  @Override
  public int getRepeatMode()
  {
    return this.repeatMode;
  }
  
  @Override
  public long seekTo(long position)
  {
    // Not clamped to the track's duration; the requested value is stored and echoed.
    this.positionMs = position;
    return position;
  }
  
  @Override
  public void play()
  {
    this.playing = true;
  }
  
  @Override
  public void setRepeatMode(int repeatMode)
  {
    this.repeatMode = repeatMode;
  }
  
  @Override
  public void moveQueueItem(int from, int to)
  {
    // The position follows the current track, so the move does not change what plays.
    MusicPlaybackTrack current = getCurrentTrack();
    // The insert index counts after the removal: [11, 12, 13] with 0 to 2 first becomes [12, 13],
    // then [12, 13, 11].
    this.queue.add(to, this.queue.remove(from));
    // indexOf uses equals, which MusicPlaybackTrack leaves as identity, so it finds this entry
    // even among duplicate ids.
    this.position = this.queue.indexOf(current);
  }
  
  @Override
  public void openFile(String path)
  {
    this.path = path;
  }
  
  @Override
  public void setShuffle(boolean shuffle)
  {
    // Cleared first, so turning shuffle off needs nothing more.
    this.shuffleOrder = null;
    if (!shuffle) {
      return;
    }
    List<Integer> order = new ArrayList<Integer>();
    for (int i = 0; i < this.queue.size(); i++) {
      order.add(i);
    }
    // Each call draws further from the same seeded stream, so successive shuffles differ but
    // repeat from run to run.
    Collections.shuffle(order, this.random);
    this.shuffleOrder = order.stream().mapToInt(Integer::intValue).toArray();
  }
  
  // The example gives the action of enqueue and enqueueNext, and the flags of getTrackIndexAt,
  // no meaning of its own, so it leaves them unused.
  @Override
  public void enqueue(long[] ids, int action, long sourceId, int sourceType)
  {
    // A null array adds nothing; entries go to the end, so the position is unchanged.
    for (int i = 0; ids != null && i < ids.length; i++) {
      this.queue.add(new MusicPlaybackTrack(ids[i], sourceId, sourceType));
    }
  }
  
  @Override
  public boolean hasTrack(long id, int position)
  {
    // Range checked before the lookup, so an out-of-range position gives false rather than an
    // exception.
    return position >= 0 && position < this.queue.size() && this.queue.get(position).id == id;
  }
  
  @Override
  public int getTrackIndexAt(int position, int flags)
  {
    return getQueueTrackIndex(position);
  }
  
  @Override
  public void pause()
  {
    this.playing = false;
  }
  
  @Override
  public void removeTrackAt(int index)
  {
    this.queue.remove(index);
    // Removing before the current entry shifts it down one; removing the last entry while it was
    // current leaves position equal to the new size, so it is pulled back unless it is 0.
    if (index < this.position || (this.position == this.queue.size() && this.position > 0)) {
      this.position--;
    }
  }
  
  @Override
  public void removeTrack(long id)
  {
    // Walking from the end keeps the indices of entries not yet visited valid, and each removal
    // goes through removeTrackAt so the position is adjusted.
    for (int i = this.queue.size() - 1; i >= 0; i--) {
      if (this.queue.get(i).id == id) {
        removeTrackAt(i);
      }
    }
  }
  
  @Override
  public void enqueueNext(long[] ids, int action, long sourceId, int sourceType)
  {
    for (int i = 0; ids != null && i < ids.length; i++) {
      // The i-th id goes to position + 1 + i, keeping the given order; the min keeps the index
      // within the list, so on an empty queue it is 0.
      this.queue.add(Math.min(this.position + 1 + i, this.queue.size()), new MusicPlaybackTrack(ids[i], sourceId, sourceType));
    }
  }
  
  @Override
  public int indexOfTrack(long id)
  {
    for (int i = 0; i < this.queue.size(); i++) {
      if (this.queue.get(i).id == id) {
        return i;
      }
    }
    return -1;
  }
  
  @Override
  public void stop()
  {
    this.playing = false;
    this.positionMs = 0;
  }
  
  @Override
  public void setQueuePosition(int index)
  {
    this.position = index;
  }
  
  @Override
  public void next()
  {
    this.position = wrap(this.position + 1);
  }
  
  @Override
  public long getQueueItemId(int index)
  {
    return this.queue.get(index).id;
  }
  
  @Override
  public void previous()
  {
    this.position = wrap(this.position - 1);
  }
  
  @Override
  public int getQueueTrackIndex(int index)
  {
    // With shuffle on, the index must be below the queue size at the last setShuffle(true).
    return this.shuffleOrder == null ? index : this.shuffleOrder[index];
  }
  
  @Override
  public void togglePlayback()
  {
    this.playing = !this.playing;
  }
  
  @Override
  public MusicPlaybackTrack getQueueTrack(int index)
  {
    return index >= 0 && index < this.queue.size() ? this.queue.get(index) : null;
  }
  
  @Override
  public boolean isPlaying()
  {
    return this.playing;
  }
  
  @Override
  public long[] getQueue()
  {
    // A new array of ids on each call.
    return this.queue.stream().mapToLong(track -> track.id).toArray();
  }
  
  @Override
  public int getQueueSize()
  {
    return this.queue.size();
  }
  
  @Override
  public int getCurrentPosition()
  {
    // Narrowed to int; positions above Integer.MAX_VALUE ms do not fit.
    return (int)this.positionMs;
  }
  
  @Override
  public int getDuration()
  {
    return song().durationMs;
  }
  
  @Override
  public int[] getShuffleOrder()
  {
    // The array itself, or null while shuffle is off.
    return this.shuffleOrder;
  }
  
  @Override
  public long getTrackId()
  {
    return idAt(this.position);
  }
  
  @Override
  public long getArtistId()
  {
    return song().artistId;
  }
  
  @Override
  public long getNextTrackId()
  {
    return idAt(this.position + 1);
  }
  
  @Override
  public MusicPlaybackTrack getCurrentTrack()
  {
    // Null when the position lies outside the queue, as with an empty queue.
    return getQueueTrack(this.position);
  }
  
  @Override
  public long getAlbumId()
  {
    return song().albumId;
  }
  
  @Override
  public long getPreviousTrackId()
  {
    return idAt(this.position - 1);
  }
  
  @Override
  public long getPositionMs()
  {
    return this.positionMs;
  }
  
  @Override
  public long getBufferedPosition()
  {
    return song().durationMs;
  }
  
  @Override
  public String getTrackName()
  {
    return song().title;
  }
  
  @Override
  public String getAlbumName()
  {
    return song().albumName;
  }
  
  @Override
  public String getArtistName()
  {
    return song().artistName;
  }
  
  @Override
  public String getPath()
  {
    return this.path;
  }
  
  @Override
  public int getShuffleMode()
  {
    return this.shuffleOrder == null ? 0 : 1;
  }
  
  @Override
  public int getQueuePosition()
  {
    return this.position;
  }
}
