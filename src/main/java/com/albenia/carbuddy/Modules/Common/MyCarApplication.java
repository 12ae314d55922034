/*
 * Keeps the process-wide Application instance and its database helper, both set in onCreate before
 * any static accessor can work. getDatabase, and through it every Car and QuickGuideMain query,
 * goes through that helper. getCar picks the current car from the saved cars.
 */
package com.albenia.carbuddy.Modules.Common;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.albenia.carbuddy.Modules.Database.DBModel.Car;
import com.albenia.carbuddy.Modules.Database.TLDatabaseHelper;

import java.util.List;

public class MyCarApplication extends Application {

    private static MyCarApplication instance;
    private TLDatabaseHelper databaseHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, instance is null and getDatabase would throw NullPointerException.
        instance = this;
        databaseHelper = new TLDatabaseHelper(this);
    }

    public static MyCarApplication getInstance() {
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        // The first call creates carbuddy.db and its tables through TLDatabaseHelper.onCreate.
        return instance.databaseHelper.getWritableDatabase();
    }

    /**
     * The current car: the first saved car, or an empty Car when none is saved.
     */
    public static Car getCar() {
        List<Car> cars = Car.getAllCar();
        // Because getAllCar orders by carId, the current car is the one with the lowest id. With
        // no cars, a new Car with null strings and zero numbers is returned instead of null.
        return cars.isEmpty() ? new Car() : cars.get(0);
    }
}
