/*
 * A ValueCell that takes an Object input and produces a list of String arrays.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.task.ValueCell;

import java.util.List;

public class DatabaseSummaryInteractor extends ValueCell<Object, List<String[]>> {

    public DatabaseSummaryInteractor(DumrulDatabaseManager dumrulDatabaseManager) {
    }
}
