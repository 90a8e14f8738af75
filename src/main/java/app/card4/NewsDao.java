package app.card4;

import app.card5.NorviTecEntity;

import kotlin.coroutines.Continuation;

/**
 * Suspending access to news records stored as NorviTecEntity. Each Object return carries either
 * the result or a suspension marker.
 */
public interface NewsDao {
   Object insert(NorviTecEntity news, Continuation $completion);

   Object getAll(Continuation $completion);

   Object getLatest(Continuation $completion);

   Object getById(String id, Continuation $completion);

   Object update(NorviTecEntity news, Continuation $completion);

   Object delete(NorviTecEntity news, Continuation $completion);

   Object deleteAll(Continuation $completion);

   Object deleteById(String id, Continuation $completion);

   Object getCount(Continuation $completion);

   Object markAllRead(Continuation $completion);

   Object getUnread(Continuation $completion);

   Object clear(Continuation $completion);
}
