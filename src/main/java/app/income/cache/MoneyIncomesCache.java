/*
 * Keeps one MoneyIncomes2 in the user settings store under a fixed key, converting it to and from
 * JSON with GsonConverter on each read and write, and removing it on delete.
 */
package app.income.cache;

import app.income.model.MoneyIncomes2;
import app.network.json.GsonConverter;
import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

public final class MoneyIncomesCache extends Property<MoneyIncomes2> {

	private final String cacheKey;

	@Override
	public void getValueAsync( Property.ValueCallback<MoneyIncomes2> callback ) {

	}

	@Override
	public MoneyIncomes2 getValue() {
		// When the storage manager has no user settings store, getValue yields null and setValue
		// and delete do nothing.
		final KeyValueStore store = getStorageManager().getUserSettings();
		return store != null ? store.getObject(MoneyIncomes2.class, cacheKey, new GsonConverter() ) : null;
	}

	@Override
	public void setValue( MoneyIncomes2 value ) {
		final KeyValueStore store = getStorageManager().getUserSettings();
		if ( store != null ) {
			store.putObject( cacheKey, value, new GsonConverter() );
		}
	}

	@Override
	public void delete() {
		final KeyValueStore store = getStorageManager().getUserSettings();
		if ( store != null ) {
			store.remove( cacheKey );
		}
	}

	public MoneyIncomesCache( StorageLocations storageManager ) {
		super( storageManager );
		this.cacheKey = "MONEY_INCOMES_CACHE_PROPERTY";
	}
}
