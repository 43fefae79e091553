/*
 * Holds fixed lookup data only: public static final int constants whose values run from 0 to 66,
 * and public static final int arrays of larger resource ID values, with no methods that read or
 * change any of it. The numbers take effect only where code names these fields. Each int constant
 * is a compile-time constant, so its value is copied into every class that reads it and reaches
 * that class only after that class is recompiled. Reading such a constant does not start class
 * initialization, but touching any array field does. Every array is built once during that
 * initialization, and all readers share that one array object, so a write to an element is seen by
 * every one of them.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, so no subclass can add fields beside these or hide
 * them. Every field is static, so callers read them through the class name, as in
 * ResourceIds.attrIdxA0, and an instance would carry no state of its own.
 */
public final class ResourceIds {

    // Attribute index constants

    public static final int attrIdxA0 = 5;
    /**
     * Read with the lowercase names first, the suffix-1 constants form one unbroken run: attrIdxa1
     * through attrIdxz1 take 5 to 30, and attrIdxA1 through attrIdxG1 carry on at 31 to 37. The
     * run then steps over 38, so attrIdxH1 is 39, attrIdxI1 40 and attrIdxJ1 41, before attrIdxL1
     * starts again at 0. No value here is derived from another, so inserting a constant mid-run
     * means renumbering every later one by hand.
     */
    public static final int attrIdxA1 = 31;
    /**
     * Suffix-2 values also run across both cases: attrIdxe2 through attrIdxz2 hold 0 to 21, and
     * attrIdxA2 and attrIdxB2 follow as 22 and 23. attrIdxD2 and attrIdxE2 then restart at 0 and
     * 1.
     */
    public static final int attrIdxA2 = 22;
    
    /**
     * attrIdxA4 and attrIdxA7 share the value 2, as do attrIdxD4, attrIdxN4, attrIdxQ7, attrIdxY4
     * and others, so a bare 2 in code cannot be traced back to one constant. Search by field name
     * to find where each one is used.
     */
    public static final int attrIdxA4 = 2;
    public static final int attrIdxA7 = 2;
    /**
     * The suffix-8 constants make the longest run: attrIdxa8 through attrIdxz8 hold 12 to 37, and
     * attrIdxA8 through attrIdxS8 continue at 38 to 56. Then 57 and 58 are stepped over, attrIdxT8
     * through attrIdxZ8 take 59 to 65, and attrIdxa9 closes the run at 66, the largest value among
     * these constants.
     */
    public static final int attrIdxA8 = 38;
    
    /**
     * The uppercase suffix-0 constants rise by one from attrIdxA0 at 5 to attrIdxP0 at 20. After
     * that attrIdxT0 is 3, attrIdxW0 starts again at 0 and attrIdxX0 is 1, and attrIdxY0 jumps to
     * 3, so no constant of that short run holds 2.
     */
    public static final int attrIdxB0 = 6;
    public static final int attrIdxB1 = 32;
    public static final int attrIdxB2 = 23;
    
    /**
     * Suffix-5 numbering restarts at 0 many times: attrIdxB5, attrIdxF5, attrIdxJ5, attrIdxW5,
     * attrIdxh5, attrIdxu5 and attrIdxx5 each hold 0. Each is followed by a short climb; for
     * example attrIdxB5, attrIdxC5 and attrIdxD5 are 0, 1 and 2.
     */
    public static final int attrIdxB5 = 0;
    /**
     * Uppercase suffix-7 values climb by one from attrIdxA7 at 2 to attrIdxI7 at 10, then skip:
     * attrIdxJ7 is 12 and attrIdxK7 is 14. No suffix-7 constant holds 13, and 11 is taken only
     * later, by attrIdxZ7.
     */
    public static final int attrIdxB7 = 3;
    public static final int attrIdxB8 = 39;
    
    public static final int attrIdxC0 = 7;
    public static final int attrIdxC1 = 33;
    
    /**
     * The suffix-4 values rise from attrIdxC4 at 1 through attrIdxF4 at 4, skip 5, and go on from
     * attrIdxG4 at 6 to attrIdxJ4 at 9. attrIdxL4 through attrIdxU4 then count 0 to 9 again, and
     * attrIdxW4 through attrIdxb4 count 0 to 5.
     */
    public static final int attrIdxC4 = 1;
    public static final int attrIdxC5 = 1;
    public static final int attrIdxC7 = 4;
    public static final int attrIdxC8 = 40;
    
    public static final int attrIdxD0 = 8;
    public static final int attrIdxD1 = 34;
    public static final int attrIdxD2 = 0;
    
    public static final int attrIdxD4 = 2;
    public static final int attrIdxD5 = 2;
    public static final int attrIdxD7 = 5;
    public static final int attrIdxD8 = 41;
    
    public static final int attrIdxE0 = 9;
    public static final int attrIdxE1 = 35;
    public static final int attrIdxE2 = 1;
    
    public static final int attrIdxE4 = 3;
    /**
     * Suffix-6 values begin here. attrIdxE6 and attrIdxH6 both hold 0, and attrIdxI6 through
     * attrIdxQ6 climb from 1 to 9. attrIdxS6 through attrIdxY6 repeat 0 to 6, and then attrIdxZ6
     * jumps to 9, with no constant of that run at 7 or 8.
     */
    public static final int attrIdxE6 = 0;
    public static final int attrIdxE7 = 6;
    public static final int attrIdxE8 = 42;
    
    /**
     * The letter-only constants form their own runs. attrIdxF through attrIdxQ hold 0 to 11, no
     * constant is named for R, and attrIdxS through attrIdxZ take 1 to 8. The lowercase set
     * repeats the pattern: attrIdxl through attrIdxs hold 0 to 7, and attrIdxv, attrIdxw and
     * attrIdxx hold 0 to 2.
     */
    public static final int attrIdxF = 0;
    public static final int attrIdxF0 = 10;
    public static final int attrIdxF1 = 36;
    
    public static final int attrIdxF4 = 4;
    public static final int attrIdxF5 = 0;
    public static final int attrIdxF7 = 7;
    public static final int attrIdxF8 = 43;
    
    public static final int attrIdxG = 1;
    public static final int attrIdxG0 = 11;
    public static final int attrIdxG1 = 37;
    
    /**
     * The suffix-3 values open with attrIdxG3, attrIdxH3 and attrIdxI3 at 3, 4 and 5. The lower
     * values 0 to 2 appear only later, when attrIdxW3, attrIdxX3 and attrIdxY3 restart the count.
     */
    public static final int attrIdxG3 = 3;
    public static final int attrIdxG4 = 6;
    public static final int attrIdxG5 = 1;
    public static final int attrIdxG7 = 8;
    public static final int attrIdxG8 = 44;
    
    public static final int attrIdxH = 2;
    public static final int attrIdxH0 = 12;
    public static final int attrIdxH1 = 39;
    
    public static final int attrIdxH3 = 4;
    public static final int attrIdxH4 = 7;
    public static final int attrIdxH5 = 2;
    public static final int attrIdxH6 = 0;
    public static final int attrIdxH7 = 9;
    public static final int attrIdxH8 = 45;
    
    public static final int attrIdxI = 3;
    public static final int attrIdxI0 = 13;
    public static final int attrIdxI1 = 40;
    
    public static final int attrIdxI3 = 5;
    public static final int attrIdxI4 = 8;
    public static final int attrIdxI6 = 1;
    public static final int attrIdxI7 = 10;
    public static final int attrIdxI8 = 46;
    
    public static final int attrIdxJ = 4;
    public static final int attrIdxJ0 = 14;
    public static final int attrIdxJ1 = 41;
    
    public static final int attrIdxJ4 = 9;
    public static final int attrIdxJ5 = 0;
    public static final int attrIdxJ6 = 2;
    public static final int attrIdxJ7 = 12;
    public static final int attrIdxJ8 = 47;
    public static final int attrIdxK = 5;
    public static final int attrIdxK0 = 15;
    
    public static final int attrIdxK5 = 1;
    public static final int attrIdxK6 = 3;
    public static final int attrIdxK7 = 14;
    public static final int attrIdxK8 = 48;
    
    public static final int attrIdxL = 6;
    public static final int attrIdxL0 = 16;
    /**
     * attrIdxL1 restarts the uppercase suffix-1 count at 0, and attrIdxM1 through attrIdxR1 climb
     * to 6. attrIdxT1, attrIdxU1 and attrIdxV1 then run 0 to 2, and attrIdxX1 and attrIdxY1 hold 0
     * and 1.
     */
    public static final int attrIdxL1 = 0;
    
    public static final int attrIdxL4 = 0;
    public static final int attrIdxL6 = 4;
    public static final int attrIdxL8 = 49;
    
    public static final int attrIdxM = 7;
    public static final int attrIdxM0 = 17;
    public static final int attrIdxM1 = 1;
    
    public static final int attrIdxM4 = 1;
    public static final int attrIdxM6 = 5;
    /**
     * attrIdxM7 and attrIdxO7 both hold 0. From attrIdxP7 at 1, the uppercase suffix-7 values rise
     * by one per letter up to attrIdxZ7 at 11.
     */
    public static final int attrIdxM7 = 0;
    public static final int attrIdxM8 = 50;
    
    public static final int attrIdxN = 8;
    public static final int attrIdxN0 = 18;
    public static final int attrIdxN1 = 2;
    
    public static final int attrIdxN4 = 2;
    public static final int attrIdxN6 = 6;
    public static final int attrIdxN8 = 51;
    
    public static final int attrIdxO = 9;
    public static final int attrIdxO0 = 19;
    public static final int attrIdxO1 = 3;
    
    public static final int attrIdxO4 = 3;
    public static final int attrIdxO6 = 7;
    public static final int attrIdxO7 = 0;
    public static final int attrIdxO8 = 52;
    
    public static final int attrIdxP = 10;
    public static final int attrIdxP0 = 20;
    public static final int attrIdxP1 = 4;
    
    public static final int attrIdxP4 = 4;
    public static final int attrIdxP6 = 8;
    public static final int attrIdxP7 = 1;
    public static final int attrIdxP8 = 53;
    
    public static final int attrIdxQ = 11;
    public static final int attrIdxQ1 = 5;
    public static final int attrIdxQ4 = 5;
    public static final int attrIdxQ6 = 9;
    public static final int attrIdxQ7 = 2;
    public static final int attrIdxQ8 = 54;
    
    public static final int attrIdxR1 = 6;
    public static final int attrIdxR2 = 0;
    public static final int attrIdxR4 = 6;
    public static final int attrIdxR7 = 3;
    public static final int attrIdxR8 = 55;
    
    public static final int attrIdxS = 1;
    public static final int attrIdxS2 = 2;
    public static final int attrIdxS4 = 7;
    public static final int attrIdxS6 = 0;
    public static final int attrIdxS7 = 4;
    public static final int attrIdxS8 = 56;
    
    public static final int attrIdxT = 2;
    public static final int attrIdxT0 = 3;
    public static final int attrIdxT1 = 0;
    public static final int attrIdxT2 = 3;
    public static final int attrIdxT4 = 8;
    public static final int attrIdxT6 = 1;
    public static final int attrIdxT7 = 5;
    /**
     * attrIdxT8 is 59, not 57, because the suffix-8 run steps over two values here; attrIdxU8
     * through attrIdxZ8 carry on from 60.
     */
    public static final int attrIdxT8 = 59;
    
    public static final int attrIdxU = 3;
    public static final int attrIdxU1 = 1;
    public static final int attrIdxU2 = 4;
    public static final int attrIdxU4 = 9;
    public static final int attrIdxU6 = 2;
    public static final int attrIdxU7 = 6;
    public static final int attrIdxU8 = 60;
    
    public static final int attrIdxV = 4;
    public static final int attrIdxV1 = 2;
    public static final int attrIdxV2 = 5;
    public static final int attrIdxV6 = 3;
    public static final int attrIdxV7 = 7;
    public static final int attrIdxV8 = 61;
    
    public static final int attrIdxW = 5;
    /**
     * attrIdxW0, attrIdxW3, attrIdxW4 and attrIdxW5 all hold 0, and the X constants of those four
     * suffixes all hold 1. The Y constants hold 2, except attrIdxY0, which is 3.
     */
    public static final int attrIdxW0 = 0;
    public static final int attrIdxW3 = 0;
    public static final int attrIdxW4 = 0;
    public static final int attrIdxW5 = 0;
    public static final int attrIdxW6 = 4;
    public static final int attrIdxW7 = 8;
    public static final int attrIdxW8 = 62;
    
    public static final int attrIdxX = 6;
    public static final int attrIdxX0 = 1;
    public static final int attrIdxX1 = 0;
    public static final int attrIdxX2 = 0;
    public static final int attrIdxX3 = 1;
    public static final int attrIdxX4 = 1;
    public static final int attrIdxX5 = 1;
    public static final int attrIdxX6 = 5;
    public static final int attrIdxX7 = 9;
    public static final int attrIdxX8 = 63;
    
    public static final int attrIdxY = 7;
    public static final int attrIdxY0 = 3;
    public static final int attrIdxY1 = 1;
    public static final int attrIdxY2 = 1;
    public static final int attrIdxY3 = 2;
    public static final int attrIdxY4 = 2;
    public static final int attrIdxY5 = 2;
    public static final int attrIdxY6 = 6;
    public static final int attrIdxY7 = 10;
    public static final int attrIdxY8 = 64;
    
    public static final int attrIdxZ = 8;
    public static final int attrIdxZ0 = 4;
    
    public static final int attrIdxZ3 = 3;
    public static final int attrIdxZ4 = 3;
    public static final int attrIdxZ5 = 3;
    public static final int attrIdxZ6 = 9;
    public static final int attrIdxZ7 = 11;
    public static final int attrIdxZ8 = 65;
    
    public static final int attrIdxa1 = 5;
    public static final int attrIdxa2 = 0;
    public static final int attrIdxa3 = 0;
    /**
     * attrIdxa4, attrIdxa5 and attrIdxa6 all hold 4. attrIdxa4 carries on the count from
     * attrIdxW4, attrIdxa5 carries on from attrIdxW5 through attrIdxZ5, and attrIdxa6 stands apart
     * from the lowercase suffix-6 run, which starts over at attrIdxc6 with 0.
     */
    public static final int attrIdxa4 = 4;
    public static final int attrIdxa5 = 4;
    public static final int attrIdxa6 = 4;
    public static final int attrIdxa7 = 10;
    /**
     * attrIdxa8 holds 12 and attrIdxa9 holds 66, the two ends of the suffix-8 run: attrIdxa8 opens
     * it and attrIdxa9 closes it.
     */
    public static final int attrIdxa8 = 12;
    public static final int attrIdxa9 = 66;
    
    public static final int attrIdxb0 = 0;
    public static final int attrIdxb1 = 6;
    public static final int attrIdxb2 = 1;
    public static final int attrIdxb3 = 1;
    public static final int attrIdxb4 = 5;
    public static final int attrIdxb5 = 5;
    public static final int attrIdxb8 = 13;
    
    public static final int attrIdxc0 = 1;
    public static final int attrIdxc1 = 7;
    public static final int attrIdxc2 = 2;
    public static final int attrIdxc3 = 2;
    public static final int attrIdxc5 = 6;
    /**
     * attrIdxc6 starts the lowercase suffix-6 run at 0, and attrIdxd6 through attrIdxp6 climb by
     * one to 13. attrIdxy6 starts over at 0.
     */
    public static final int attrIdxc6 = 0;
    public static final int attrIdxc8 = 14;
    /**
     * attrIdxc9, attrIdxd9 and attrIdxe9 hold 0, 1 and 2, a small count of their own, apart from
     * attrIdxa9 at 66.
     */
    public static final int attrIdxc9 = 0;
    
    public static final int attrIdxd0 = 2;
    public static final int attrIdxd1 = 8;
    public static final int attrIdxd3 = 3;
    public static final int attrIdxd4 = 0;
    public static final int attrIdxd5 = 7;
    public static final int attrIdxd6 = 1;
    public static final int attrIdxd8 = 15;
    public static final int attrIdxd9 = 1;
    
    public static final int attrIdxe0 = 3;
    public static final int attrIdxe1 = 9;
    public static final int attrIdxe2 = 0;
    public static final int attrIdxe3 = 4;
    public static final int attrIdxe4 = 1;
    /**
     * attrIdxe5 jumps from attrIdxd5 at 7 to 11, so no constant of this run holds 8 to 10;
     * attrIdxf5 continues at 12.
     */
    public static final int attrIdxe5 = 11;
    public static final int attrIdxe6 = 2;
    public static final int attrIdxe7 = 0;
    public static final int attrIdxe8 = 16;
    public static final int attrIdxe9 = 2;
    
    public static final int attrIdxf0 = 4;
    public static final int attrIdxf1 = 10;
    public static final int attrIdxf2 = 1;
    public static final int attrIdxf3 = 5;
    public static final int attrIdxf4 = 2;
    public static final int attrIdxf5 = 12;

    public static final int attrIdxf6 = 3;
    public static final int attrIdxf7 = 1;
    public static final int attrIdxf8 = 17;
    public static final int attrIdxg0 = 5;
    public static final int attrIdxg1 = 11;
    public static final int attrIdxg2 = 2;
    public static final int attrIdxg3 = 6;
    public static final int attrIdxg4 = 3;

    public static final int attrIdxg6 = 4;

    public static final int attrIdxg7 = 2;
    public static final int attrIdxg8 = 18;
    public static final int attrIdxh0 = 6;
    
    public static final int attrIdxh1 = 12;
    public static final int attrIdxh2 = 3;

    public static final int attrIdxh3 = 7;
    public static final int attrIdxh4 = 4;

    /**
     * attrIdxh5 restarts suffix-5 at 0, and attrIdxi5 through attrIdxl5 follow as 1 to 4.
     * attrIdxm5 then skips to 6, and attrIdxn5 through attrIdxq5 climb to 10.
     */
    public static final int attrIdxh5 = 0;
    public static final int attrIdxh6 = 5;
    public static final int attrIdxh7 = 3;
    public static final int attrIdxh8 = 19;
    public static final int attrIdxi0 = 7;
    public static final int attrIdxi1 = 13;
    public static final int attrIdxi2 = 4;
    public static final int attrIdxi3 = 8;
    public static final int attrIdxi4 = 5;
    public static final int attrIdxi5 = 1;
    public static final int attrIdxi6 = 6;
    public static final int attrIdxi7 = 4;
    public static final int attrIdxi8 = 20;
    /**
     * The lowercase suffix-0 constants run by one from attrIdxb0 at 0 to attrIdxq0 at 15, with
     * attrIdxj0 at 8 in the middle. attrIdxs0 and attrIdxt0 restart at 0 and 1, and attrIdxv0
     * through attrIdxz0 count 0 to 4.
     */
    public static final int attrIdxj0 = 8;
    public static final int attrIdxj1 = 14;
    public static final int attrIdxj2 = 5;
    public static final int attrIdxj3 = 9;
    public static final int attrIdxj4 = 6;
    public static final int attrIdxj5 = 2;
    public static final int attrIdxj6 = 7;
    public static final int attrIdxj7 = 5;

    public static final int attrIdxj8 = 21;
    public static final int attrIdxk0 = 9;
    public static final int attrIdxk1 = 15;
    public static final int attrIdxk2 = 6;
    public static final int attrIdxk3 = 10;
    public static final int attrIdxk4 = 7;
    public static final int attrIdxk5 = 3;

    public static final int attrIdxk6 = 8;
    public static final int attrIdxk7 = 6;
    public static final int attrIdxk8 = 22;

    public static final int attrIdxl = 0;
    public static final int attrIdxl0 = 10;
    public static final int attrIdxl1 = 16;
    public static final int attrIdxl2 = 7;
    public static final int attrIdxl3 = 11;
    public static final int attrIdxl4 = 8;

    public static final int attrIdxl5 = 4;
    public static final int attrIdxl6 = 9;
    public static final int attrIdxl7 = 7;
    public static final int attrIdxl8 = 23;
    public static final int attrIdxm = 1;
    public static final int attrIdxm0 = 11;
    public static final int attrIdxm1 = 17;

    public static final int attrIdxm2 = 8;
    public static final int attrIdxm3 = 12;
    public static final int attrIdxm4 = 9;
    
    public static final int attrIdxm5 = 6;
    public static final int attrIdxm6 = 10;
    public static final int attrIdxm7 = 8;
    public static final int attrIdxm8 = 24;
    public static final int attrIdxn = 2;
    public static final int attrIdxn0 = 12;
    public static final int attrIdxn1 = 18;
    
    public static final int attrIdxn2 = 9;
    /**
     * attrIdxn3 is 15 after attrIdxm3 at 12, so no suffix-3 constant in this stretch holds 13 or
     * 14; attrIdxo3 follows at 16.
     */
    public static final int attrIdxn3 = 15;
    public static final int attrIdxn4 = 10;
    public static final int attrIdxn5 = 7;
    public static final int attrIdxn6 = 11;
    public static final int attrIdxn7 = 9;
    public static final int attrIdxn8 = 25;
    public static final int attrIdxo = 3;
    public static final int attrIdxo0 = 13;
    public static final int attrIdxo1 = 19;

    public static final int attrIdxo2 = 10;
    public static final int attrIdxo3 = 16;
    public static final int attrIdxo4 = 11;

    public static final int attrIdxo5 = 8;
    public static final int attrIdxo6 = 12;

    public static final int attrIdxo8 = 26;
    public static final int attrIdxp = 4;
    public static final int attrIdxp0 = 14;
    public static final int attrIdxp1 = 20;
    public static final int attrIdxp2 = 11;
    public static final int attrIdxp4 = 12;
    public static final int attrIdxp5 = 9;
    public static final int attrIdxp6 = 13;
    public static final int attrIdxp8 = 27;
    public static final int attrIdxq = 5;
    public static final int attrIdxq0 = 15;
    public static final int attrIdxq1 = 21;

    public static final int attrIdxq2 = 12;
    /**
     * attrIdxq3 resets suffix-3 to 0. attrIdxs3 is 0 as well and attrIdxt3 is 1, and later
     * attrIdxx3, attrIdxy3 and attrIdxz3 count 0 to 2 once more.
     */
    public static final int attrIdxq3 = 0;

    public static final int attrIdxq4 = 13;
    public static final int attrIdxq5 = 10;
    public static final int attrIdxq8 = 28;
    public static final int attrIdxr = 6;
    public static final int attrIdxr1 = 22;

    public static final int attrIdxr2 = 13;
    public static final int attrIdxr4 = 14;
    public static final int attrIdxr8 = 29;
    public static final int attrIdxs = 7;
    public static final int attrIdxs0 = 0;
    public static final int attrIdxs1 = 23;

    public static final int attrIdxs2 = 14;
    public static final int attrIdxs3 = 0;

    public static final int attrIdxs4 = 15;
    public static final int attrIdxs8 = 30;
    public static final int attrIdxt0 = 1;
    public static final int attrIdxt1 = 24;
    public static final int attrIdxt2 = 15;
    public static final int attrIdxt3 = 1;
    public static final int attrIdxt4 = 16;
    public static final int attrIdxt8 = 31;

    public static final int attrIdxu1 = 25;
    public static final int attrIdxu2 = 16;
    /**
     * attrIdxu4 jumps to 19 after attrIdxt4 at 16, so 17 and 18 have no suffix-4 constant;
     * attrIdxv4 and attrIdxw4 follow at 20 and 21.
     */
    public static final int attrIdxu4 = 19;

    public static final int attrIdxu5 = 0;
    public static final int attrIdxu8 = 32;
    public static final int attrIdxv = 0;

    public static final int attrIdxv0 = 0;
    public static final int attrIdxv1 = 26;
    public static final int attrIdxv2 = 17;

    public static final int attrIdxv4 = 20;
    public static final int attrIdxv5 = 1;
    public static final int attrIdxv8 = 33;

    public static final int attrIdxw = 1;
    public static final int attrIdxw0 = 1;
    public static final int attrIdxw1 = 27;
    public static final int attrIdxw2 = 18;

    public static final int attrIdxw4 = 21;
    public static final int attrIdxw8 = 34;
    public static final int attrIdxx = 2;

    public static final int attrIdxx0 = 2;
    public static final int attrIdxx1 = 28;
    public static final int attrIdxx2 = 19;

    public static final int attrIdxx3 = 0;

    public static final int attrIdxx5 = 0;
    public static final int attrIdxx8 = 35;
    public static final int attrIdxy0 = 3;

    public static final int attrIdxy1 = 29;
    public static final int attrIdxy2 = 20;

    public static final int attrIdxy3 = 1;
    /**
     * attrIdxy4, attrIdxy6 and attrIdxy7 hold 0, while attrIdxy5 is 1, following attrIdxx5 at 0.
     * attrIdxz4 and attrIdxz7 then hold 1.
     */
    public static final int attrIdxy4 = 0;
    public static final int attrIdxy5 = 1;
    public static final int attrIdxy6 = 0;
    public static final int attrIdxy7 = 0;

    public static final int attrIdxy8 = 36;
    public static final int attrIdxz0 = 4;

    public static final int attrIdxz1 = 30;
    public static final int attrIdxz2 = 21;

    public static final int attrIdxz3 = 2;
    public static final int attrIdxz4 = 1;
    public static final int attrIdxz7 = 1;

    /**
     * attrIdxz8 at 37 ends the lowercase suffix-8 run, which attrIdxA8 continues at 38. Every int
     * constant in this class lies between 0 and 66 inclusive.
     */
    public static final int attrIdxz8 = 37;
    
    
    // Attribute resource ID arrays
    
    public static final int[] themeAttrIds = new int[] {
            2130968657, 2130968664, 2130968665, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943,
            2130968944, 2130968983, 2130969019, 2130969020, 2130969066, 2130969248, 2130969255, 2130969264,
            2130969265, 2130969270, 2130969295, 2130969332, 2130969472, 2130969617, 2130969718, 2130969726,
            2130969727, 2130969918, 2130969922, 2130970058, 2130970072
    };
    /**
     * A one-element array, so only index 0 is valid, and it reads 16842931. The same value also
     * opens styleableIdsM2, styleableIdsQ3 and styleableIdsr6.
     */
    public static final int[] widthAttrIds = new int[] {
            16842931
    };
    /**
     * The single element 16843071 also sits at index 0 of styleableIdsS0 and inside larger arrays
     * such as styleableIdsH2 and styleableIdsN7.
     */
    public static final int[] gravityAttrIds = new int[] {
            16843071
    };
    /**
     * Length 0: a loop over it runs zero times, and any index, even 0, throws
     * ArrayIndexOutOfBoundsException. It is a separate object from emptyListAttrIds, so the two
     * compare unequal with == although Arrays.equals reports them equal.
     */
    public static final int[] emptyAttrIds = new int[] {
    };
    /**
     * Five of its six values also sit in themeAttrIds, but at other positions. For example,
     * 2130969248 is index 3 here and index 13 there, while 2130968872 at index 2 has no match in
     * themeAttrIds. An index taken from one of these arrays therefore reads a different value in
     * the other.
     */
    public static final int[] colorAttrIds = new int[] {
            2130968657, 2130968664, 2130968872, 2130969248, 2130969922, 2130970072
    };
    /**
     * Two values in ascending order, so the valid indices are 0 and 1.
     */
    public static final int[] sizeAttrIds = new int[] {
            2130969093, 2130969303
    };
    /**
     * Eight values in ascending order, with the one small value first. That value, 16842994 at
     * index 0, is also index 1 of both styleableIdsv7 and styleableIdsn9.
     */
    public static final int[] paddingAttrIds = new int[] {
            16842994, 2130968735, 2130968738, 2130969461, 2130969462, 2130969612, 2130969847, 2130969864
    };
    /**
     * Holds exactly the six values of styleableIdsq7, in the same order, yet the two are distinct
     * array objects. A write into one is not seen in the other, so keeping them alike means
     * editing both.
     */
    public static final int[] marginAttrIds = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16843161 sits at index 1 here, at index 0 in elevationAttrIds, and is the only value of
     * styleableIdsr7. The same ID is therefore reached through a different index depending on the
     * array.
     */
    public static final int[] visibilityAttrIds = new int[] {
            16842960, 16843161
    };
    /**
     * Four ascending values; the last three are consecutive numbers, 16843849 to 16843851, at
     * indices 1 to 3.
     */
    public static final int[] elevationAttrIds = new int[] {
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * Eight ascending values. 2130969066 at index 3 is also index 12 of themeAttrIds and index 1
     * of styleableIdsa0, is the single value of styleableIdsP2, and appears in styleableIdsQ2, Z2,
     * c4, b6, r6 and d7.
     */
    public static final int[] textAttrIds = new int[] {
            16842964, 16843919, 16844096, 2130969066, 2130969094, 2130969451, 2130969452, 2130969907
    };
    /**
     * Four ascending values forming two adjacent pairs: 2130969898 and 2130969899, then 2130969903
     * and 2130969904.
     */
    public static final int[] shapeAttrIds = new int[] {
            2130969898, 2130969899, 2130969903, 2130969904
    };
    /**
     * Three consecutive values, so index i holds 2130969442 plus i; index 2 gives 2130969444.
     */
    public static final int[] strokeAttrIds = new int[] {
            2130969442, 2130969443, 2130969444
    };
    /**
     * Also length 0 and also its own array object, so it and emptyAttrIds can be told apart only
     * by reference.
     */
    public static final int[] emptyListAttrIds = new int[] {

    };
    /**
     * Four ascending values with one small ID first; the last two, 2130970056 and 2130970057, are
     * adjacent.
     */
    public static final int[] backgroundAttrIds = new int[] {
            16843033, 2130969888, 2130970056, 2130970057
    };
    /**
     * 16843074 is at index 0, and indices 1 to 3 hold the consecutive 2130970050 to 2130970052.
     * 16843074 also appears in styleableIdst7, at index 2.
     */
    public static final int[] iconAttrIds = new int[] {
            16843074, 2130970050, 2130970051, 2130970052
    };
    /**
     * Seven ascending values starting with 16842804, the same value that opens dialogAttrIds,
     * styleableIdsV0, styleableIdsE5, styleableIdsb9 and styleableIdsg9. Indices 1 to 4 hold the
     * consecutive 16843117 to 16843120.
     */
    public static final int[] layoutAttrIds = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Twenty-two ascending values, so the valid indices are 0 to 21. After 16842804 at index 0,
     * indices 1 to 5 hold the consecutive run 2130968649 to 2130968653. 2130969454 at index 19
     * also closes styleableIdsA5 and styleableIdsE5.
     */
    public static final int[] dialogAttrIds = new int[] {
            16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130969047, 2130969048,
            2130969049, 2130969050, 2130969052, 2130969053, 2130969054, 2130969055, 2130969070, 2130969131,
            2130969173, 2130969182, 2130969361, 2130969454, 2130969965, 2130970020
    };
    /**
     * 127 ascending values, so the valid indices run 0 to 126. Long consecutive stretches mean one
     * value added or removed shifts every later index. Indices 2 to 14 hold 2130968577 plus the
     * index, so index 2 holds 2130968579. 2130968592 is absent, so index 15 holds 2130968593.
     */
    public static final int[] viewAttrIds = new int[] {
            16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968618, 2130968622, 2130968623, 2130968624, 2130968625, 2130968648,
            2130968696, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968740, 2130968741,
            2130968818, 2130968829, 2130968886, 2130968887, 2130968888, 2130968890, 2130968891, 2130968892,
            2130968893, 2130968911, 2130968913, 2130968924, 2130968954, 2130969016, 2130969017, 2130969018,
            2130969025, 2130969030, 2130969059, 2130969060, 2130969063, 2130969064, 2130969065, 2130969264,
            2130969283, 2130969457, 2130969458, 2130969459, 2130969460, 2130969463, 2130969464, 2130969465,
            2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969657, 2130969658,
            2130969659, 2130969717, 2130969719, 2130969735, 2130969737, 2130969738, 2130969739, 2130969792,
            2130969796, 2130969797, 2130969798, 2130969876, 2130969877, 2130969930, 2130969988, 2130969990,
            2130969991, 2130969992, 2130969994, 2130969995, 2130969996, 2130969997, 2130970008, 2130970009,
            2130970075, 2130970076, 2130970078, 2130970079, 2130970121, 2130970135, 2130970136, 2130970137,
            2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144
    };
    /**
     * Twelve ascending values. 2130968668 and 2130968669 sit at indices 1 and 2, and the last two,
     * 2130970119 and 2130970120, are adjacent.
     */
    public static final int[] buttonAttrIds = new int[] {
            2130968658, 2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130969267, 2130969268,
            2130969526, 2130969624, 2130970119, 2130970120
    };
    /**
     * Nine values: one small ID at index 0, then eight larger ones in ascending order. 2130970088
     * at index 6 also appears in styleableIdsb7.
     */
    public static final int[] styleableIdsR = new int[] {
            16843065, 2130969253, 2130969296, 2130969556, 2130969837, 2130969839, 2130970088, 2130970091,
            2130970096
    };
    
    /**
     * Sixteen values. 2130968666 at index 0 is shared with styleableIdsu0, Z2, c4, b6, d7, g9 and
     * l9. Indices 2 to 8 hold the consecutive 2130969114 to 2130969120, so index i in that span
     * reads 2130969112 plus i.
     */
    public static final int[] styleableIdsa0 = new int[] {
            2130968666, 2130969066, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
            2130969120, 2130969256, 2130969551, 2130969616, 2130969650, 2130969652, 2130969653, 2130969749
    };
    
    /**
     * Two values. 16843072 at index 0 also appears in styleableIdsS0 at index 1, styleableIdsf9 at
     * index 1 and styleableIdsg9 at index 5.
     */
    public static final int[] styleableIdsr0 = new int[] {
            16843072, 2130969326
    };
    
    /**
     * Twenty-two values. Indices 13 to 19 hold exactly the seven values of styleableIdsF3 in the
     * same order, so F3 index k matches index k plus 13 here. For example, F3 index 0 and index 13
     * here both read 2130969478. Indices 20 and 21 hold the pair 2130969805 and 2130969813.
     */
    public static final int[] styleableIdsu0 = new int[] {
            16843039, 16843040, 16843840, 2130968666, 2130968683, 2130968684, 2130968685, 2130968686,
            2130968687, 2130968689, 2130968690, 2130968691, 2130969188, 2130969478, 2130969479, 2130969480,
            2130969650, 2130969652, 2130969653, 2130969656, 2130969805, 2130969813
    };
    /**
     * A single value, so only index 0 is valid.
     */
    public static final int[] styleableIdsQ0 = new int[] {
            2130968628
    };
    public static final int[] styleableIdsR0 = new int[] {
            2130969734, 2130969836
    };
    /**
     * Thirteen values, with 16843071 and 16843072 at indices 0 and 1. Five of its later values,
     * 2130968945, 2130968946, 2130968948, 2130968949 and 2130968951, recur in styleableIdsR6,
     * which also holds 2130968947 and 2130968950, both absent here.
     */
    public static final int[] styleableIdsS0 = new int[] {
            16843071, 16843072, 2130968745, 2130968746, 2130968747, 2130968750, 2130968751, 2130968753,
            2130968945, 2130968946, 2130968948, 2130968949, 2130968951
    };
    public static final int[] styleableIdsU0 = new int[] {
            16843016, 2130968815, 2130968816, 2130968817
    };
    /**
     * Forty-two values, so the valid indices are 0 to 41. 2130969805 and 2130969813 sit at indices
     * 37 and 38 here, not at the end as in styleableIdsu0, so the same pair has different indices
     * in the two arrays.
     */
    public static final int[] styleableIdsV0 = new int[] {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968821, 2130968822,
            2130968826, 2130968827, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836,
            2130968837, 2130968838, 2130968839, 2130968840, 2130968845, 2130968846, 2130968847, 2130968849,
            2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130969080,
            2130969254, 2130969271, 2130969275, 2130969761, 2130969805, 2130969813, 2130969844, 2130970010,
            2130970025
    };
    /**
     * Seven values. 2130969802 and 2130969866 at indices 4 and 6 are also two of the three values
     * of styleableIdsx4.
     */
    public static final int[] styleableIdsK1 = new int[] {
            2130968820, 2130968841, 2130968842, 2130968843, 2130969802, 2130969865, 2130969866
    };
    public static final int[] styleableIdsS1 = new int[] {
            2130969297, 2130969299, 2130969300
    };
    public static final int[] styleableIdsW1 = new int[] {
            2130968861, 2130968864
    };
    public static final int[] styleableIdsZ1 = new int[] {
            2130968862, 2130969509, 2130969803
    };
    /**
     * Twenty-four ascending values. Indices 4 to 11 hold the consecutive 2130969096 to 2130969103,
     * so index i in that span reads 2130969092 plus i; index 4 gives 2130969096.
     */
    public static final int[] styleableIdsd2 = new int[] {
            2130968877, 2130968878, 2130968879, 2130968952, 2130969096, 2130969097, 2130969098, 2130969099,
            2130969100, 2130969101, 2130969102, 2130969103, 2130969112, 2130969184, 2130969530, 2130969777,
            2130969779, 2130969908, 2130970058, 2130970060, 2130970061, 2130970068, 2130970071, 2130970074
    };
    public static final int[] styleableIdsC2 = new int[] {
            2130969372, 2130969373
    };
    public static final int[] styleableIdsF2 = new int[] {
            16843173, 16843551, 16844359, 2130968629, 2130969357
    };
    /**
     * Four values. Its first two, 16843015 and 2130968732, also open styleableIdsg5, and
     * 2130968742 at index 2 recurs there and in styleableIdst5.
     */
    public static final int[] styleableIdsG2 = new int[] {
            16843015, 2130968732, 2130968742, 2130968743
    };
    /**
     * 16843072 sits at index 12 both here and in styleableIdsK2, but K2 then inserts 16843189 and
     * 16843190, so 16843551 is index 13 here and index 15 there. An index into one of these arrays
     * cannot be reused for the other.
     */
    public static final int[] styleableIdsH2 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968634,
            2130968677, 2130968678, 2130968679, 2130968814, 2130968934, 2130968935, 2130969046, 2130969149,
            2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
            2130969158, 2130969159, 2130969160, 2130969161, 2130969163, 2130969164, 2130969165, 2130969166,
            2130969167, 2130969242, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
            2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
            2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411,
            2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419,
            2130969421, 2130969422, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431,
            2130969432, 2130969435, 2130969447, 2130969606, 2130969607, 2130969665, 2130969678, 2130969710,
            2130969729, 2130969730, 2130969731, 2130970099, 2130970101, 2130970103, 2130970126
    };
    /**
     * Like styleableIdsH2, it starts with 16842948, but index 1 here is 16842965 where H2 has
     * 16842960, so positions in the two arrays already differ from the second element.
     */
    public static final int[] styleableIdsI2 = new int[] {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968677, 2130968678, 2130968679,
            2130968814, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968931, 2130968934,
            2130968935, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969163, 2130969164,
            2130969165, 2130969166, 2130969167, 2130969242, 2130969365, 2130969374, 2130969375, 2130969376,
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384,
            2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392,
            2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400,
            2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408,
            2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
            2130969417, 2130969418, 2130969419, 2130969421, 2130969422, 2130969426, 2130969427, 2130969428,
            2130969429, 2130969430, 2130969431, 2130969432, 2130969435, 2130969440, 2130969447
    };
    public static final int[] styleableIdsJ2 = new int[] {
            2130968937, 2130969683
    };
    /**
     * 2130969392 and 2130969415, both present in styleableIdsH2, are absent here; this array goes
     * from 2130969391 directly to 2130969393. That is another point where positions drift away
     * from those in H2.
     */
    public static final int[] styleableIdsK2 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968633, 2130968634, 2130968677, 2130968678, 2130968679, 2130968814, 2130968930, 2130968934,
            2130968935, 2130969010, 2130969046, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
            2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969242, 2130969374, 2130969375,
            2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
            2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391,
            2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400,
            2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408,
            2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969416, 2130969417,
            2130969418, 2130969419, 2130969421, 2130969422, 2130969426, 2130969427, 2130969428, 2130969429,
            2130969430, 2130969431, 2130969432, 2130969435, 2130969447, 2130969606, 2130969607, 2130969665,
            2130969678, 2130969710, 2130969731, 2130970101, 2130970103
    };
    public static final int[] styleableIdsL2 = new int[] {
            2130969356, 2130969906
    };
    public static final int[] styleableIdsM2 = new int[] {
            16842931, 2130969369, 2130969370, 2130969371, 2130969420, 2130969433, 2130969434
    };
    public static final int[] styleableIdsN2 = new int[] {
            2130968646, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968984,
            2130968985, 2130968986, 2130969553
    };
    public static final int[] styleableIdsO2 = new int[] {
            2130968643, 2130968645, 2130968674, 2130968885, 2130969051, 2130969187, 2130969875, 2130970031
    };
    /**
     * The single value 2130969066 also sits at index 12 of themeAttrIds and index 3 of
     * textAttrIds.
     */
    public static final int[] styleableIdsP2 = new int[] {
            2130969066
    };
    public static final int[] styleableIdsQ2 = new int[] {
            2130968876, 2130969066, 2130969104, 2130969254, 2130969844, 2130969857
    };
    /**
     * Two adjacent values; the first, 2130968681, is the only value of styleableIdsp3.
     */
    public static final int[] styleableIdsW2 = new int[] {
            2130968681, 2130968682
    };
    public static final int[] styleableIdsZ2 = new int[] {
            16842766, 2130968666, 2130968667, 2130968695, 2130969066, 2130969080, 2130969121, 2130969122,
            2130969254, 2130969269, 2130969528, 2130969724, 2130969761, 2130969805, 2130969813, 2130969844,
            2130970112
    };
    /**
     * One value, equal to index 0 of styleableIdsW2, yet the two are separate array objects.
     */
    public static final int[] styleableIdsp3 = new int[] {
            2130968681
    };
    public static final int[] styleableIdsr3 = new int[] {
            2130969343, 2130969455
    };
    /**
     * Seven consecutive values, so index i reads 2130969174 plus i; index 6 gives 2130969180.
     */
    public static final int[] styleableIdsu3 = new int[] {
            2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180
    };
    public static final int[] styleableIdsv3 = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969172, 2130969181, 2130969182, 2130969183,
            2130970108
    };
    public static final int[] styleableIdsw3 = new int[] {
            16843017, 16843264, 2130969185
    };
    /**
     * Three values. styleableIdsB3 is this array without its middle entry, so 16842961 is index 2
     * here but index 1 there.
     */
    public static final int[] styleableIdsA3 = new int[] {
            16842755, 16842960, 16842961
    };
    public static final int[] styleableIdsB3 = new int[] {
            16842755, 16842961
    };
    /**
     * Twelve values with short consecutive runs, such as 16843169 to 16843172 at indices 2 to 5
     * and 16844048 to 16844051 at indices 8 to 11.
     */
    public static final int[] styleableIdsC3 = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] styleableIdsD3 = new int[] {
            16843173, 16844052
    };
    public static final int[] styleableIdsE3 = new int[] {
            2130968631, 2130968692, 2130968714, 2130968953, 2130968974, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969645, 2130969763, 2130969764, 2130969774, 2130970128
    };
    /**
     * These seven values also run, in the same order, at indices 13 to 19 of styleableIdsu0. The
     * values at indices 3 and 6 here, 2130969650 and 2130969656, also occur in styleableIdsq6.
     */
    public static final int[] styleableIdsF3 = new int[] {
            2130969478, 2130969479, 2130969480, 2130969650, 2130969652, 2130969653, 2130969656
    };
    public static final int[] styleableIdsJ3 = new int[] {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968976, 2130969186, 2130969606, 2130969608, 2130970099, 2130970101,
            2130970103
    };
    /**
     * Twenty-one values whose first sixteen match styleableIdsM3. After that, this array holds
     * 2130970130 to 2130970134 while M3 holds 2130970129 to 2130970133, so 2130970130 is index 16
     * here and index 17 in M3.
     */
    public static final int[] styleableIdsK3 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968976, 2130969186, 2130969606, 2130969608, 2130970101, 2130970103, 2130970130,
            2130970131, 2130970132, 2130970133, 2130970134
    };
    public static final int[] styleableIdsL3 = new int[] {
            2130968976, 2130969046, 2130969186, 2130969354, 2130969608, 2130969665, 2130969668, 2130969669,
            2130969670, 2130969671, 2130969867, 2130970101
    };
    /**
     * The same length as styleableIdsK3, 21, with a tail that starts one value lower, at
     * 2130970129 in index 16.
     */
    public static final int[] styleableIdsM3 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968976, 2130969186, 2130969606, 2130969608, 2130970101, 2130970103, 2130970129,
            2130970130, 2130970131, 2130970132, 2130970133
    };
    public static final int[] styleableIdsN3 = new int[] {
            2130969186, 2130969608, 2130969609, 2130969610, 2130969628, 2130969630, 2130969631, 2130970105,
            2130970106, 2130970107, 2130970123, 2130970124, 2130970125
    };
    public static final int[] styleableIdsO3 = new int[] {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968677, 2130968678, 2130968679, 2130968814, 2130968934, 2130968935, 2130969242, 2130969374,
            2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
            2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390,
            2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
            2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406,
            2130969407, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415,
            2130969416, 2130969417, 2130969418, 2130969419, 2130969421, 2130969422, 2130969426, 2130969427,
            2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969435, 2130969447, 2130969527,
            2130969532, 2130969555, 2130969559
    };
    public static final int[] styleableIdsP3 = new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969020, 2130969028, 2130969533, 2130969843
    };
    public static final int[] styleableIdsQ3 = new int[] {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] styleableIdsR3 = new int[] {
            2130969294, 2130969298
    };
    public static final int[] styleableIdsS3 = new int[] {
            16843436, 16843437
    };
    /**
     * Four consecutive values, so index i reads 2130968659 plus i.
     */
    public static final int[] styleableIdsT3 = new int[] {
            2130968659, 2130968660, 2130968661, 2130968662
    };
    /**
     * Six consecutive values, so index i reads 2130969481 plus i; index 5 gives 2130969486.
     */
    public static final int[] styleableIdsU3 = new int[] {
            2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486
    };
    public static final int[] styleableIdsV3 = new int[] {
            16843296, 16843916, 2130969860, 2130969861, 2130969862, 2130969863
    };
    public static final int[] styleableIdsc4 = new int[] {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968962,
            2130969066, 2130969270, 2130969272, 2130969273, 2130969274, 2130969276, 2130969277, 2130969761,
            2130969805, 2130969813, 2130969910, 2130969911, 2130970073
    };
    /**
     * Three values: 2130968819, then 2130969802 and 2130969866, the same pair found at indices 4
     * and 6 of styleableIdsK1.
     */
    public static final int[] styleableIdsx4 = new int[] {
            2130968819, 2130969802, 2130969866
    };
    public static final int[] styleableIdsB4 = new int[] {
            16843277, 2130968992, 2130968993, 2130968994, 2130968995, 2130969622, 2130969736, 2130970145,
            2130970146, 2130970147
    };
    public static final int[] styleableIdsK4 = new int[] {
            16843191, 16843192, 16843193, 16843194, 2130969324, 2130969336, 2130969337, 2130969344,
            2130969345, 2130969349
    };
    public static final int[] styleableIdsV4 = new int[] {
            16843237, 2130968749, 2130968821, 2130968823, 2130968824, 2130968825, 2130968826, 2130969761,
            2130969805, 2130969813, 2130969900, 2130969910, 2130969911
    };
    /**
     * Eleven values. 16843015 and 2130968732 at indices 0 and 1 match styleableIdsG2, and
     * 2130968742 sits at index 5 here but index 2 in G2. 2130970114 at index 10 is also the only
     * value of styleableIdsu7.
     */
    public static final int[] styleableIdsg5 = new int[] {
            16843015, 2130968732, 2130968734, 2130968736, 2130968737, 2130968742, 2130968813, 2130968828,
            2130969082, 2130969089, 2130970114
    };
    public static final int[] styleableIdsr5 = new int[] {
            2130969901, 2130969902
    };
    public static final int[] styleableIdss5 = new int[] {
            2130969021, 2130969026, 2130969027, 2130969029, 2130969362
    };
    /**
     * Two values, 2130968742 and 2130970114, both also held by styleableIdsg5, at its indices 5
     * and 10.
     */
    public static final int[] styleableIdst5 = new int[] {
            2130968742, 2130970114
    };
    /**
     * Exactly the pair 2130969805 and 2130969813, which recurs inside many larger arrays here,
     * among them styleableIdsu0, V0, Z2, c4, r6 and N7.
     */
    public static final int[] styleableIdsw5 = new int[] {
            2130969805, 2130969813
    };
    public static final int[] styleableIdsz5 = new int[] {
            2130970034, 2130970035, 2130970036, 2130970092, 2130970093, 2130970094
    };
    /**
     * Three values ending in 16844159 and 2130969454, the same last two as styleableIdsE5; only
     * index 0 differs, 16843958 here against 16842804 there.
     */
    public static final int[] styleableIdsA5 = new int[] {
            16843958, 16844159, 2130969454
    };
    public static final int[] styleableIdsE5 = new int[] {
            16842804, 16844159, 2130969454
    };
    public static final int[] styleableIdsI5 = new int[] {
            2130968863, 2130969355
    };
    public static final int[] styleableIdsL5 = new int[] {
            2130969473, 2130969475, 2130969616, 2130969919, 2130970059
    };
    public static final int[] styleableIdsM5 = new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] styleableIdsN5 = new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968630, 2130968938,
            2130969276, 2130969277, 2130969627, 2130969838, 2130970081
    };
    /**
     * Nine values; indices 1 to 6 hold the consecutive 16843052 to 16843057.
     */
    public static final int[] styleableIdsO5 = new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969723, 2130969912
    };
    /**
     * Six consecutive values, so index i reads 2130969560 plus i; index 5 gives 2130969565.
     */
    public static final int[] styleableIdsP5 = new int[] {
            2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565
    };
    public static final int[] styleableIdsQ5 = new int[] {
            2130968633, 2130968634, 2130969046, 2130969605, 2130969607, 2130969665, 2130969729, 2130969730,
            2130969731, 2130970101
    };
    public static final int[] styleableIdsR5 = new int[] {
            2130969629, 2130969632
    };
    public static final int[] styleableIdsS5 = new int[] {
            2130968638, 2130968975, 2130969365, 2130969566, 2130969606, 2130969845
    };
    public static final int[] styleableIdsT5 = new int[] {
            2130968998, 2130969366
    };
    /**
     * Three consecutive values, 2130969962 to 2130969964, so the valid indices are 0 to 2.
     */
    public static final int[] styleableIdsU5 = new int[] {
            2130969962, 2130969963, 2130969964
    };
    public static final int[] styleableIdsV5 = new int[] {
            16843093, 16843097, 16843173, 2130969477, 2130969805
    };
    public static final int[] styleableIdsb6 = new int[] {
            2130968666, 2130969066, 2130969322, 2130969323, 2130969328, 2130969329, 2130969333, 2130969334,
            2130969335, 2130969347, 2130969348, 2130969349, 2130969360, 2130969550
    };
    public static final int[] styleableIdsq6 = new int[] {
            2130969245, 2130969331, 2130969552, 2130969650, 2130969656
    };
    /**
     * Thirty-five values, so the valid indices are 0 to 34. Indices 16 to 23 hold the consecutive
     * 2130969335 to 2130969342.
     */
    public static final int[] styleableIdsr6 = new int[] {
            16842931, 16842964, 16842973, 16843039, 2130968698, 2130969026, 2130969027, 2130969057,
            2130969066, 2130969245, 2130969323, 2130969325, 2130969327, 2130969328, 2130969329, 2130969330,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
            2130969346, 2130969349, 2130969350, 2130969550, 2130969805, 2130969813, 2130969913, 2130969914,
            2130969915, 2130969916, 2130970082
    };
    public static final int[] styleableIdss6 = new int[] {
            2130968860, 2130969960
    };
    public static final int[] styleableIdst6 = new int[] {
            2130968647, 2130969043, 2130969044, 2130969045, 2130969453, 2130969523, 2130969531, 2130969611,
            2130969620, 2130969634, 2130969762, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887,
            2130970083, 2130970084, 2130970085
    };
    public static final int[] styleableIdsu6 = new int[] {
            16843126, 16843465, 2130969644
    };
    public static final int[] styleableIdsv6 = new int[] {
            2130969897
    };
    public static final int[] styleableIdsw6 = new int[] {
            16842972, 16843551, 2130969408, 2130969606, 2130970126
    };
    /**
     * The single value 2130969509 is also the middle entry of styleableIdsZ1.
     */
    public static final int[] styleableIdsx6 = new int[] {
            2130969509
    };
    public static final int[] styleableIdsz6 = new int[] {
            2130969557, 2130970117
    };
    public static final int[] styleableIdsA6 = new int[] {
            2130969649, 2130969655
    };
    public static final int[] styleableIdsB6 = new int[] {
            16842948, 16842987, 16842993, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969367, 2130969759, 2130969874, 2130969889
    };
    public static final int[] styleableIdsC6 = new int[] {
            2130969304
    };
    public static final int[] styleableIdsD6 = new int[] {
            2130968688
    };
    public static final int[] styleableIdsF6 = new int[] {
            16842970, 16843039, 16843296, 16843364, 2130968865, 2130968929, 2130969000, 2130969189,
            2130969278, 2130969364, 2130969732, 2130969733, 2130969785, 2130969786, 2130969917, 2130969926,
            2130970127
    };
    public static final int[] styleableIdsG6 = new int[] {
            2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968963, 2130968964, 2130968965,
            2130968966, 2130968967
    };
    /**
     * Eleven values. Indices 0 to 6 hold the consecutive 2130968945 to 2130968951, and the array
     * ends with 2130969910 and 2130969911, which also close styleableIdsV4.
     */
    public static final int[] styleableIdsR6 = new int[] {
            2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130969805,
            2130969813, 2130969910, 2130969911
    };
    public static final int[] styleableIdsb7 = new int[] {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969243, 2130969244, 2130969358, 2130969359,
            2130970032, 2130970033, 2130970037, 2130970038, 2130970039, 2130970047, 2130970048, 2130970049,
            2130970053, 2130970088, 2130970089, 2130970090, 2130970095
    };
    public static final int[] styleableIdsc7 = new int[] {
            2130969871, 2130969872, 2130969873
    };
    public static final int[] styleableIdsd7 = new int[] {
            16843039, 2130968613, 2130968635, 2130968663, 2130968666, 2130968667, 2130969066, 2130969524,
            2130969805, 2130969813
    };
    public static final int[] styleableIdso7 = new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969718
    };
    /**
     * Two values; 2130968936 at index 1 is the value at index 0 of styleableIdsj9.
     */
    public static final int[] styleableIdsp7 = new int[] {
            16842960, 2130968936
    };
    /**
     * The same six values, in the same order, as marginAttrIds, held in a distinct array object.
     */
    public static final int[] styleableIdsq7 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * The single value 16843161 is also found in visibilityAttrIds and elevationAttrIds.
     */
    public static final int[] styleableIdsr7 = new int[] {
            16843161
    };
    public static final int[] styleableIdss7 = new int[] {
            2130969006
    };
    public static final int[] styleableIdst7 = new int[] {
            16843044, 16843045, 16843074, 2130969846, 2130969882, 2130969928, 2130969929, 2130969931,
            2130970040, 2130970041, 2130970042, 2130970087, 2130970097, 2130970098
    };
    /**
     * The single value 2130970114 is the last entry of both styleableIdsg5 and styleableIdst5.
     */
    public static final int[] styleableIdsu7 = new int[] {
            2130970114
    };
    public static final int[] styleableIdsv7 = new int[] {
            16842754, 16842994, 16843087
    };
    /**
     * Twenty-six ascending values counting up from 2130969932, with two gaps: 2130969954 and
     * 2130969956 are absent. So index 21 holds 2130969953, index 22 holds 2130969955 and index 23
     * holds 2130969957.
     */
    public static final int[] styleableIdsw7 = new int[] {
            2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939,
            2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947,
            2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969955, 2130969957,
            2130969958, 2130969959
    };
    public static final int[] styleableIdsx7 = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969173, 2130969182, 2130969965, 2130970020
    };
    public static final int[] styleableIdsL7 = new int[] {
            2130970015
    };
    /**
     * Starts with 16842766, which also opens styleableIdsZ2, styleableIdsM5 and styleableIdsb7.
     * Indices 7 to 17 hold the consecutive 2130968703 to 2130968713.
     */
    public static final int[] styleableIdsN7 = new int[] {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968703, 2130968704,
            2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712,
            2130968713, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130969072,
            2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969083, 2130969084, 2130969085,
            2130969086, 2130969087, 2130969090, 2130969091, 2130969095, 2130969249, 2130969250, 2130969251,
            2130969252, 2130969260, 2130969261, 2130969262, 2130969263, 2130969660, 2130969661, 2130969662,
            2130969663, 2130969664, 2130969680, 2130969681, 2130969682, 2130969720, 2130969721, 2130969722,
            2130969805, 2130969813, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969923,
            2130969924, 2130969925
    };
    public static final int[] styleableIdsb9 = new int[] {
            16842804, 2130969078, 2130969079
    };
    /**
     * Thirty values. Indices 5 to 10 hold 2130968939 to 2130968944, the run found at indices 3 to
     * 8 of themeAttrIds, so each of those values sits two positions later here.
     */
    public static final int[] styleableIdsf9 = new int[] {
            16842927, 16843072, 2130968733, 2130968874, 2130968875, 2130968939, 2130968940, 2130968941,
            2130968942, 2130968943, 2130968944, 2130969472, 2130969474, 2130969525, 2130969550, 2130969614,
            2130969615, 2130969718, 2130969918, 2130969920, 2130969921, 2130970058, 2130970062, 2130970063,
            2130970064, 2130970065, 2130970066, 2130970067, 2130970069, 2130970070
    };
    public static final int[] styleableIdsg9 = new int[] {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666
    };
    /**
     * Twelve values. Indices 0 to 8 hold the consecutive 16843552 to 16843560, and 2130970099 at
     * the end also appears in styleableIdsH2 and styleableIdsJ3.
     */
    public static final int[] styleableIdsh9 = new int[] {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970099
    };
    public static final int[] styleableIdsi9 = new int[] {
            16842960, 2130968654, 2130968932, 2130968933, 2130969061, 2130969366, 2130969603, 2130969665,
            2130969890, 2130970100, 2130970102
    };
    /**
     * Five values: 2130968936, then the consecutive 2130969745 to 2130969748 at indices 1 to 4.
     */
    public static final int[] styleableIdsj9 = new int[] {
            2130968936, 2130969745, 2130969746, 2130969747, 2130969748
    };
    public static final int[] styleableIdsk9 = new int[] {
            16842752, 16842970, 2130969651, 2130969654, 2130970030
    };
    /**
     * Three values. 2130968666 and 2130968667 at indices 1 and 2 are the same adjacent pair seen
     * in styleableIdsZ2, styleableIdsc4 and styleableIdsd7.
     */
    public static final int[] styleableIdsl9 = new int[] {
            16842964, 2130968666, 2130968667
    };
    /**
     * The single value 16842948 is the first element of styleableIdsH2, I2, K2, O3 and B6.
     */
    public static final int[] styleableIdsm9 = new int[] {
            16842948
    };
    /**
     * Three values. 16842994 and 16842995 are adjacent, and 16842994 is also index 0 of
     * paddingAttrIds.
     */
    public static final int[] styleableIdsn9 = new int[] {
            16842960, 16842994, 16842995
    };

}
