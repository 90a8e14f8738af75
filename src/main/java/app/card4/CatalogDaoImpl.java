/*
 * Stores and reads a product catalog in two Room tables, catalog_categories and catalog_products,
 * behind the ListRepository suspend methods. The constructor builds one insert adapter per table
 * and one shared delete-all statement per table. Each method hands a Callable to
 * CoroutinesRoom.execute, which suspends the caller until Room's executor has run it and then
 * resumes the continuation with the result. Reads return rows ordered by sorting ascending, and
 * inserts replace rows that clash on a key. The two enum columns and the JSON tag list are
 * converted to and from text by private helpers and a single JsonListConverter used for both
 * writing and reading.
 */
package app.card4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.catalog4.CatalogCategoryEntity;
import app.catalog4.CatalogProductEntity;
import app.converter.JsonListConverter;
import app.data.model.BannerSize;
import app.data.model.PromotionType;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Method names do not say which table they touch. fetchLists reads, mergeLists inserts and
 * clearLists empties catalog_products. loadTargets reads, saveLists inserts and prepareLists
 * empties catalog_categories.
 */
public final class CatalogDaoImpl implements ListRepository {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<CatalogCategoryEntity> __insertAdapterOfCatalogCategoryEntity;
   private final EntityInsertionAdapter<CatalogProductEntity> __insertAdapterOfCatalogProductEntity;
   private final SharedSQLiteStatement __preparedStmtOfDeleteCategoriesQuery;
   private final SharedSQLiteStatement __preparedStmtOfDeleteProductsQuery;
   /**
    * Used by both the product insert adapter and fetchLists, so promotionTags written as JSON text
    * are parsed back by the same converter.
    */
   private final JsonListConverter listConverter = new JsonListConverter();

   public CatalogDaoImpl(RoomDatabase db) {
      this.database = db;
      this.__insertAdapterOfCatalogCategoryEntity = new EntityInsertionAdapter<CatalogCategoryEntity>(db) {
         @Override
         protected String createQuery() {
            // When a new row clashes with an existing one on a key, the old row is replaced
            // instead of raising a constraint error. Placeholders 1 to 3 map to id, title and
            // sorting in the bind order below.
            return "INSERT OR REPLACE INTO `catalog_categories` (`id`,`title`,`sorting`) VALUES (?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, CatalogCategoryEntity entity) {
            statement.bindLong(1, (long)entity.getId());
            // Title is bound without a null check, unlike the optional product columns, so
            // category entities must carry a title.
            statement.bindString(2, entity.getTitle());
            statement.bindLong(3, (long)entity.getSorting());
         }
      };
      this.__insertAdapterOfCatalogProductEntity = new EntityInsertionAdapter<CatalogProductEntity>(db) {
         @Override
         protected String createQuery() {
            // Fifteen placeholders in the same order as the bind indices below. Adding a column
            // means changing this column list, the bind index and the cursor read in fetchLists
            // together.
            return "INSERT OR REPLACE INTO `catalog_products` (`id`,`sorting`,`categoryId`,`actualPrice`,`imageUrl`,`marketPlaceName`,`name`,`oldPrice`,`perUnitValue`,`priceType`,`productUrl`,`promotionType`,`type`,`weight`,`promotionTags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, CatalogProductEntity entity) {
            statement.bindLong(1, (long)entity.getId());
            statement.bindLong(2, (long)entity.getSorting());
            statement.bindLong(3, (long)entity.getCategoryId());
            statement.bindString(4, entity.getActualPrice());
            statement.bindString(5, entity.getImageUrl());
            statement.bindString(6, entity.getMarketPlaceName());
            statement.bindString(7, entity.getName());
            // Optional columns (oldPrice, perUnitValue, productUrl, promotionType, weight) get SQL
            // NULL when absent. fetchLists mirrors this with isNull checks, so a null round-trips
            // as null.
            if (entity.getOldPrice() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getOldPrice());
            }

            if (entity.getPerUnitValue() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getPerUnitValue());
            }

            // priceType is stored as the PromotionType constant name, so SUPER_NARX is written as
            // the text SUPER_NARX. A null priceType makes the enum switch in toPromotionTypeName
            // throw NullPointerException.
            statement.bindString(10, toPromotionTypeName(entity.getPriceType()));
            if (entity.getProductUrl() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getProductUrl());
            }

            if (entity.getPromotionType() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getPromotionType());
            }

            // type is stored as the BannerSize constant name, for example BIG as BIG, and
            // fromBannerSizeName reads it back.
            statement.bindString(13, toBannerSizeName(entity.getType()));
            if (entity.getWeight() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.getWeight());
            }

            // The whole tag list becomes one JSON text column. If the converter yields null, the
            // column is stored as NULL.
            String _tmp = listConverter.toJson(entity.getPromotionTags());
            if (_tmp == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, _tmp);
            }
         }
      };
      // DELETE with no WHERE clause, so each shared statement empties its whole table.
      // prepareLists and clearLists acquire and release it on every call.
      this.__preparedStmtOfDeleteCategoriesQuery = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            return "DELETE FROM catalog_categories";
         }
      };
      this.__preparedStmtOfDeleteProductsQuery = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            return "DELETE FROM catalog_products";
         }
      };
   }

   @Override
   public Object fetchLists(Continuation $completion) {
      // Pooled query with zero bind arguments. It must go back to the pool once the cursor is
      // done, which the finally below ensures.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from catalog_products ORDER By sorting ASC", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<CatalogProductEntity>>() {
         @Override
         public List<CatalogProductEntity> call() {
            Cursor _cursor = DBUtil.query(CatalogDaoImpl.this.database, _statement, false, null);
            List<CatalogProductEntity> _result;
            try {
               // Column indices are resolved by name once, before the loop. A missing column
               // throws IllegalArgumentException here rather than reading the wrong field.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
               int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
               int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
               int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
               int _cursorIndexOfMarketPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketPlaceName");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPrice");
               int _cursorIndexOfPerUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "perUnitValue");
               int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
               int _cursorIndexOfProductUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
               int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionType");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
               int _cursorIndexOfPromotionTags = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionTags");
               // Capacity is sized to the row count. An empty table yields an empty list, never
               // null.
               _result = new ArrayList<>(_cursor.getCount());

               // The cursor starts before the first row, so moveToNext both advances and ends the
               // loop after the last row.
               while (_cursor.moveToNext()) {
                  int _id = _cursor.getInt(_cursorIndexOfId);
                  int _sorting = _cursor.getInt(_cursorIndexOfSorting);
                  int _categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                  String _actualPrice = _cursor.getString(_cursorIndexOfActualPrice);
                  String _imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                  String _marketPlaceName = _cursor.getString(_cursorIndexOfMarketPlaceName);
                  String _name = _cursor.getString(_cursorIndexOfName);
                  String _oldPrice;
                  if (_cursor.isNull(_cursorIndexOfOldPrice)) {
                     _oldPrice = null;
                  } else {
                     _oldPrice = _cursor.getString(_cursorIndexOfOldPrice);
                  }

                  String _perUnitValue;
                  if (_cursor.isNull(_cursorIndexOfPerUnitValue)) {
                     _perUnitValue = null;
                  } else {
                     _perUnitValue = _cursor.getString(_cursorIndexOfPerUnitValue);
                  }

                  // Unknown or NULL priceType text makes fromPromotionTypeName throw, which aborts
                  // the whole read. The finally still closes the cursor.
                  PromotionType _priceType = fromPromotionTypeName(_cursor.getString(_cursorIndexOfPriceType));
                  String _productUrl;
                  if (_cursor.isNull(_cursorIndexOfProductUrl)) {
                     _productUrl = null;
                  } else {
                     _productUrl = _cursor.getString(_cursorIndexOfProductUrl);
                  }

                  String _promotionType;
                  if (_cursor.isNull(_cursorIndexOfPromotionType)) {
                     _promotionType = null;
                  } else {
                     _promotionType = _cursor.getString(_cursorIndexOfPromotionType);
                  }

                  BannerSize _type = fromBannerSizeName(_cursor.getString(_cursorIndexOfType));
                  String _weight;
                  if (_cursor.isNull(_cursorIndexOfWeight)) {
                     _weight = null;
                  } else {
                     _weight = _cursor.getString(_cursorIndexOfWeight);
                  }

                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfPromotionTags)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfPromotionTags);
                  }

                  // The tag text may be null here, and the resulting list is whatever
                  // JsonListConverter returns for that input.
                  List _promotionTags = listConverter.fromJson(_tmp);
                  _result.add(new CatalogProductEntity(_id, _sorting, _categoryId, _actualPrice, _imageUrl, _marketPlaceName, _name, _oldPrice, _perUnitValue, _priceType, _productUrl, _promotionType, _type, _weight, _promotionTags));
               }
            } finally {
               // Closing the cursor and releasing the pooled query run even when a conversion
               // throws, so neither is left open.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object saveLists(final List items, Continuation $completion) {
      // true runs the Callable on Room's transaction executor. The explicit begin and end calls
      // below still wrap the whole batch.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back, so a 3-item list failing on its third item
            // stores none.
            CatalogDaoImpl.this.database.beginTransaction();
            try {
               CatalogDaoImpl.this.__insertAdapterOfCatalogCategoryEntity.insert(items);
               CatalogDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               CatalogDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object loadTargets(Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM catalog_categories ORDER BY sorting ASC", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<CatalogCategoryEntity>>() {
         @Override
         public List<CatalogCategoryEntity> call() {
            Cursor _cursor = DBUtil.query(CatalogDaoImpl.this.database, _statement, false, null);
            List<CatalogCategoryEntity> _result;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  int _id = _cursor.getInt(_cursorIndexOfId);
                  String _title = _cursor.getString(_cursorIndexOfTitle);
                  int _sorting = _cursor.getInt(_cursorIndexOfSorting);
                  _result.add(new CatalogCategoryEntity(_id, _title, _sorting));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   // Runs the interface's default implementation inside a Room transaction
   @Override
   public Object syncLists(Continuation $completion) {
      return RoomDatabaseKt.withTransaction(this.database, (__cont) -> ListRepository.DefaultImpls.syncLists(this, (Continuation) __cont), $completion);
   }

   // Runs the interface's default implementation inside a Room transaction
   @Override
   public Object loadSources(Continuation $completion) {
      return RoomDatabaseKt.withTransaction(this.database, (__cont) -> ListRepository.DefaultImpls.loadSources(this, (Continuation) __cont), $completion);
   }

   @Override
   public Object mergeLists(final List items, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            CatalogDaoImpl.this.database.beginTransaction();
            try {
               CatalogDaoImpl.this.__insertAdapterOfCatalogProductEntity.insert(items);
               CatalogDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               CatalogDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object prepareLists(Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The statement is acquired before the transaction and released in the outer finally
            // after endTransaction, so it is returned to the shared slot even when the delete
            // throws.
            SupportSQLiteStatement _stmt = CatalogDaoImpl.this.__preparedStmtOfDeleteCategoriesQuery.acquire();
            Unit _result;
            try {
               CatalogDaoImpl.this.database.beginTransaction();
               try {
                  // The affected-row count is discarded, so emptying an already empty table is not
                  // an error.
                  _stmt.executeUpdateDelete();
                  CatalogDaoImpl.this.database.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  CatalogDaoImpl.this.database.endTransaction();
               }
            } finally {
               CatalogDaoImpl.this.__preparedStmtOfDeleteCategoriesQuery.release(_stmt);
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object clearLists(Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = CatalogDaoImpl.this.__preparedStmtOfDeleteProductsQuery.acquire();
            Unit _result;
            try {
               CatalogDaoImpl.this.database.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  CatalogDaoImpl.this.database.setTransactionSuccessful();
                  _result = Unit.INSTANCE;
               } finally {
                  CatalogDaoImpl.this.database.endTransaction();
               }
            } finally {
               CatalogDaoImpl.this.__preparedStmtOfDeleteProductsQuery.release(_stmt);
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Maps each PromotionType constant to the text stored in the priceType column. Any constant
    * without a case here reaches the default branch and throws, so a new constant needs a case in
    * both directions.
    */
   private String toPromotionTypeName(PromotionType _value) {
      switch (_value) {
         case DISCOUNT:
            return "DISCOUNT";
         case SUPER_NARX:
            return "SUPER_NARX";
         case SMART_AKSIYA:
            return "SMART_AKSIYA";
         case YANGLIK:
            return "YANGLIK";
         default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
   }

   /**
    * Inverse of toPromotionTypeName. Matching is exact and case-sensitive, so stored text discount
    * throws IllegalArgumentException, and a NULL column reaches the String switch and throws
    * NullPointerException.
    */
   private PromotionType fromPromotionTypeName(String _value) {
      switch (_value) {
         case "SUPER_NARX":
            return PromotionType.SUPER_NARX;
         case "YANGLIK":
            return PromotionType.YANGLIK;
         case "SMART_AKSIYA":
            return PromotionType.SMART_AKSIYA;
         case "DISCOUNT":
            return PromotionType.DISCOUNT;
         default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
   }

   /**
    * Maps BannerSize to the text of the type column, for example BANNER to BANNER. Constants
    * without a case throw IllegalArgumentException.
    */
   private String toBannerSizeName(BannerSize _value) {
      switch (_value) {
         case SMALL:
            return "SMALL";
         case BIG:
            return "BIG";
         case BANNER:
            return "BANNER";
         default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
   }

   /**
    * Inverse of toBannerSizeName with the same exact-match rule, so text such as MEDIUM or small
    * throws IllegalArgumentException.
    */
   private BannerSize fromBannerSizeName(String _value) {
      switch (_value) {
         case "BIG":
            return BannerSize.BIG;
         case "SMALL":
            return BannerSize.SMALL;
         case "BANNER":
            return BannerSize.BANNER;
         default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
   }

   /**
    * Returns the shared immutable empty list, so callers cannot add to it.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}
