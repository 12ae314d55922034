/*
 * Tests Car's queries against the app database. It also provides saveCar, which other tests import
 * to insert a Car row with an explicit carId. The test inserts ids out of order to check that
 * results come back in carId order and that the current car is the one with the lowest id.
 */
package com.albenia.carbuddy.Modules.Database.DBModel;

import android.content.ContentValues;

import com.albenia.carbuddy.Modules.Common.MyCarApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CarTest {

    /**
     * insertOrThrow throws SQLException on failure, such as a duplicate carId, so a bad fixture
     * fails the test at once.
     */
    public static void saveCar(int carId, String brand, String model, String variant, int month, int year, String omFileName) {
        ContentValues values = new ContentValues();
        values.put("carId", carId);
        values.put("brand", brand);
        values.put("model", model);
        values.put("carVariant", variant);
        values.put("monthOfManufacture", month);
        values.put("yrOfManufacture", year);
        values.put("omFileName", omFileName);
        MyCarApplication.getDatabase().insertOrThrow("Car", null, values);
    }

    @Test
    public void queriesListCarsInIdOrderFindOneByIdAndPickTheCurrentCar() {
        // With no cars, getCar still returns a Car, whose string fields are null.
        assertEquals(0, Car.getAllCar().size());
        assertNull(MyCarApplication.getCar().getOmFileName());

        // Id 5 is inserted before id 2 so that the order checked below can only come from ORDER BY
        // carId.
        saveCar(5, "Maruti", "Swift", "ZXi", 7, 2018, "om_swift");
        saveCar(2, "Honda", "City", "VX", 3, 2015, "om_city");
        List<Car> cars = Car.getAllCar();
        assertEquals(2, cars.size());
        assertEquals(2, cars.get(0).getCarId());
        assertEquals(5, cars.get(1).getCarId());
        assertEquals(2, MyCarApplication.getCar().getCarId());

        Car swift = Car.getData(5);
        assertEquals("Maruti Swift ZXi 7 2018 om_swift", swift.getBrand() + " " + swift.getModel() + " "
                + swift.getCarVariant() + " " + swift.getMonthOfManufacture() + " " + swift.getYrOfManufacture()
                + " " + swift.getOmFileName());
        // An id with no row gives null rather than an empty Car.
        assertNull(Car.getData(9));
    }
}
