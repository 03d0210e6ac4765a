/*
 * Checks the truck's rules one object at a time, with no game loop running: the jump, hits with
 * obstacles, falls into holes, fuel and coin pickups, counter padding and random numbers. Images
 * load once for the class through Emulator.start. Sprites are moved by helpers that turn a target
 * x into the shift the move methods take. Each collision check follows a paint, because the check
 * reads where painting placed the sprites.
 */
package com.selbelor.jumpingTruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the run rests on: the truck's jump, its collisions and falls, the counters' text and the random numbers. */
public class RulesTest {

    @BeforeClass
    public static void images() {
        Emulator.start(); // the game's images load through the running MIDlet
    }

    /** Painting places the sprites where the game has them. */
    private static void paint(Car car, Object thing) {
        // An off-screen image gives a Graphics to paint on without a screen; nothing drawn on it
        // is checked.
        Graphics g = Image.createImage(400, 240).getGraphics();
        car.paint(g);
        if (thing instanceof Obstacle) {
            ((Obstacle) thing).paint(g);
        } else if (thing instanceof FuelTank) {
            ((FuelTank) thing).paint(g);
        }
    }

    /**
     * Sets the same three values each jump in the jump test sets, so the next JumpCar starts a
     * jump from its first step.
     */
    private static Car jumpingCar() {
        Car car = new Car();
        car.isJump = true;
        car.SetIndex(0);
        car.setFrame(0);
        return car;
    }

    @Test
    public void truckJumpsUpAndLandsOnTheGroundAgain() {
        Car car = new Car();
        // The starting y is the ground, and each landing must come back to exactly this value.
        int ground = car.GetY();
        // Two jumps in a row show that the second one starts again from where the first one
        // landed.
        for (int jump = 0; jump < 2; jump++) {
            car.isJump = true;
            car.SetIndex(0);
            car.setFrame(0);
            int top = ground;
            // The cap of 100 steps ends the loop if isJump never clears, so the assertion fails
            // instead of the test hanging.
            for (int step = 0; car.isJump && step < 100; step++) {
                car.JumpCar();
                // Y grows downward, so the smallest y seen is the peak and ground minus top is the
                // height of the jump.
                top = Math.min(top, car.GetY());
            }
            assertFalse(car.isJump);
            assertEquals(ground, car.GetY());
            assertTrue("the truck rose " + (ground - top), ground - top >= 60);
        }
    }

    private static void moveObstacleTo(Obstacle obstacle, int x) {
        obstacle.isShowObstacles = true;
        // The shift is the current x minus the target, so moving left by it ends at x; for
        // example, from x 300 to 50 the shift is 250.
        obstacle.MoveObstacle(obstacle.getObstacleX() - x);
    }

    private static void moveHoleTo(Holes hole, int x) {
        hole.isShowHoles = true;
        hole.MoveHoles(hole.GetX() - x);
    }

    /** The truck's front is at x 87: it hits what starts before it, and falls into a hole it is well inside of. */
    @Test
    public void truckHitsObstaclesAndFallsIntoHolesOnlyOnTheGround() {
        Car car = new Car();
        Obstacle obstacle = new Obstacle();
        moveObstacleTo(obstacle, 50);
        paint(car, obstacle);
        assertTrue(car.isCollideWithCar(obstacle));
        // The hit must still hold after the truck moves on to its next frame.
        car.RunCar(); // another frame of the truck
        paint(car, obstacle);
        assertTrue(car.isCollideWithCar(obstacle));
        // At x 95 the obstacle starts past the front at 87, so there is no hit.
        moveObstacleTo(obstacle, 95);
        paint(car, obstacle);
        assertFalse(car.isCollideWithCar(obstacle));

        Holes hole = new Holes();
        // setHoles runs before each placement, so every case starts from the same hole setup.
        hole.setHoles();
        // The hole starts at 42, so the front at 87 is 45 into it and the truck falls; from 57 it
        // is only 30 in, and the truck does not fall.
        moveHoleTo(hole, 87 - 45);
        assertTrue(car.isCarFalls(hole));
        hole.setHoles();
        moveHoleTo(hole, 87 - 30);
        assertFalse(car.isCarFalls(hole));

        Car flying = jumpingCar();
        // Four jump steps lift the truck, so the same 45-deep hole and the obstacle at x 50 that
        // caught the grounded truck no longer catch it.
        for (int step = 0; step < 4; step++) {
            flying.JumpCar();
        }
        hole.setHoles();
        moveHoleTo(hole, 87 - 45);
        assertFalse(flying.isCarFalls(hole));
        obstacle = new Obstacle();
        moveObstacleTo(obstacle, 50);
        paint(flying, obstacle);
        assertFalse(flying.isCollideWithCar(obstacle));
    }

    @Test
    public void truckPicksUpTheFuelTankInTheAirAndCoinsItTouches() {
        FuelTank tank = new FuelTank();
        tank.isShowFuelTank = true;
        // The shift of 330 leaves the tank at x 40; the grounded truck misses it, while two jump
        // steps are enough to touch it.
        tank.MoveFuelTank(400 - 30 - 40); // to x 40, y 120
        Car car = new Car();
        paint(car, tank);
        assertFalse(car.isCollideWithFuel(tank));
        Car flying = jumpingCar();
        flying.JumpCar();
        flying.JumpCar();
        paint(flying, tank);
        assertTrue(flying.isCollideWithFuel(tank));

        Coins coin = new Coins();
        // A coin at x 50 overlaps the grounded truck; at x 100 it lies past the front at 87.
        coin.SetCoordinates(50, 160);
        assertTrue(car.isCarGetCoins(coin));
        coin.SetCoordinates(100, 160);
        assertFalse(car.isCarGetCoins(coin));
    }

    @Test
    public void countersPadScoresToFiveDigitsAndCoinsToThree() {
        CountingClass counting = new CountingClass(0, 45, 0);
        // False pads to five digits and true pads to three; a longer number such as 123456 is kept
        // whole, not cut.
        assertEquals("00007", counting.ConvertIntToString(7, false));
        assertEquals("01234", counting.ConvertIntToString(1234, false));
        assertEquals("123456", counting.ConvertIntToString(123456, false));
        assertEquals("007", counting.ConvertIntToString(7, true));
        assertEquals("042", counting.ConvertIntToString(42, true));
        assertEquals("999", counting.ConvertIntToString(999, true));
    }

    @Test
    public void randomNumbersStayInTheRangeAndReachBothEnds() {
        // Index number minus 2 maps 2..6 onto 0..4; 1000 draws should reach every value, including
        // both ends.
        boolean[] seen = new boolean[5];
        for (int i = 0; i < 1000; i++) {
            int number = RandomNumberGenerator.GetRandomNumber(2, 6);
            assertTrue(number + " is out of 2..6", number >= 2 && number <= 6);
            seen[number - 2] = true;
        }
        for (boolean each : seen) {
            assertTrue(each);
        }
    }
}
