/*
 * Maps rows of the Car table to Car objects. Both lookups, all cars and one car by id, go through
 * the private query helper. That helper reads every column by name from a cursor ordered by carId
 * and closes the cursor before returning. Fields are assigned only there and exposed only through
 * getters. A Car made with the default constructor, as MyCarApplication.getCar does for no cars,
 * keeps null strings and zero numbers.
 */
package com.albenia.carbuddy.Modules.Database.DBModel;

import android.database.Cursor;

import com.albenia.carbuddy.Modules.Common.MyCarApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved car, a row of the Car table.
 */
public class Car {
    private int carId;
    private String brand;
    private String model;
    private String carVariant;
    private int monthOfManufacture;
    private int yrOfManufacture;
    private String omFileName;

    /**
     * Every saved car, in id order.
     */
    public static List<Car> getAllCar() {
        // A null selection means no WHERE clause, so every row is returned, sorted by carId.
        return query(null, null);
    }

    /**
     * The car with this id, or null.
     */
    public static Car getData(int carId) {
        // carId is the primary key, so at most one row matches. For example, getData(9) with no
        // such row returns null.
        List<Car> cars = query("carId = ?", new String[]{String.valueOf(carId)});
        return cars.isEmpty() ? null : cars.get(0);
    }

    private static List<Car> query(String selection, String[] selectionArgs) {
        List<Car> cars = new ArrayList<Car>();
        // A null column list selects every column. The carId ordering fixes getAllCar's order
        // whatever order the rows were inserted in.
        Cursor cursor = MyCarApplication.getDatabase().query("Car", null, selection, selectionArgs, null, null, "carId");
        while (cursor.moveToNext()) {
            Car car = new Car();
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing,
            // instead of returning -1.
            car.carId = cursor.getInt(cursor.getColumnIndexOrThrow("carId"));
            car.brand = cursor.getString(cursor.getColumnIndexOrThrow("brand"));
            car.model = cursor.getString(cursor.getColumnIndexOrThrow("model"));
            car.carVariant = cursor.getString(cursor.getColumnIndexOrThrow("carVariant"));
            car.monthOfManufacture = cursor.getInt(cursor.getColumnIndexOrThrow("monthOfManufacture"));
            car.yrOfManufacture = cursor.getInt(cursor.getColumnIndexOrThrow("yrOfManufacture"));
            car.omFileName = cursor.getString(cursor.getColumnIndexOrThrow("omFileName"));
            cars.add(car);
        }
        // Closed only after every row has been copied into a Car, so the returned list does not
        // depend on the cursor.
        cursor.close();
        return cars;
    }

    public int getCarId() {
        return carId;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getCarVariant() {
        return carVariant;
    }

    public int getMonthOfManufacture() {
        return monthOfManufacture;
    }

    public int getYrOfManufacture() {
        return yrOfManufacture;
    }

    /**
     * The key of the car's owner's manual JSON in the default shared preferences.
     */
    public String getOmFileName() {
        return omFileName;
    }
}
