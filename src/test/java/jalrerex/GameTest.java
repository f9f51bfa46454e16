/*
 * Gives every test class the one running ExampleServer through start(), called before its tests.
 */
package jalrerex;

import org.junit.jupiter.api.BeforeAll;

import example.ExampleServer;

abstract class GameTest {
    static ExampleServer game;

    @BeforeAll
    static void start() throws Exception {
        game = ExampleServer.start();
    }
}
