/*
 * Wraps an enum of three operation modes, each with a fixed int code: -1 test failure, 0
 * production, 1 test.
 */
package config;

public class OperationModes {
    public enum OperationMode {
        OPERATION_MODE_TEST_FAILURE(-1),
        OPERATION_MODE_PRODUCTION(0),
        OPERATION_MODE_TEST(1);

        private final int value;

        OperationMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
