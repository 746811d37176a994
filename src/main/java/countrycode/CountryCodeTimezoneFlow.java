/*
 * Builds, entirely in its constructor, a workflow sequence that settles the device's country and
 * time zone. It runs a backend-values check, then conditional country detection or time zone sync,
 * then an optional country picker followed by another backend check. After that comes an optional
 * error step that refers back to the start label, and finally tasks that set the country and the
 * time zone. Each SwitchBlock has branches registered only for the results listed here.
 */
package countrycode;

import app.obveza.ie.CountryDetector;
import app.obveza.ie.SetCountryTask;
import app.obveza.ie.SetTimezoneTask;
import app.shutdown.SimpleExitTask;
import app.time.TimeZoneSync;
import app.validation.BackendValuesRefreshRule;
import app.validation.BackendValuesRule;
import app.validation.NonEmptyStringRule;
import app.validation.OptionalValidStringRule;
import app.validation.ValidStringRule;
import app.workflow.SequenceBlock;
import app.workflow.SwitchBlock;
import countrycode.CountryCodePickerBlock;
import countrycode.CountryCodeErrorBlock;

public final class CountryCodeTimezoneFlow extends SequenceBlock {
    public CountryCodeTimezoneFlow() {
        // Label that the error sequences below refer to by name through appendFlaggedBlock.
        appendNamedBlock("countryCodeTimezoneFlowBegin");
        SwitchBlock<BackendValuesRule.Result> backendValuesRule = new BackendValuesRule();
        // Only SUCCESS leads on to the backend response handler; an empty value set and a failed
        // request each end in a SimpleExitTask.
        backendValuesRule.addBranch(BackendValuesRule.Result.SUCCESS, createBackendResponseHandler());
        backendValuesRule.addBranch(BackendValuesRule.Result.ERROR_BACKEND_VALUES_EMPTY, new SimpleExitTask());
        backendValuesRule.addBranch(BackendValuesRule.Result.REQUEST_FAILURE, new SimpleExitTask());
        append(backendValuesRule);
        SwitchBlock<Boolean> optionalValidStringRule = new OptionalValidStringRule();
        SequenceBlock sequenceBlock = new SequenceBlock();
        SwitchBlock<Boolean> validStringRule = new ValidStringRule();
        // Inside the false branch of the first optional rule, CountryDetector is registered for a
        // false ValidStringRule result and TimeZoneSync for a false NonEmptyStringRule result; no
        // true branches are registered.
        validStringRule.addBranch(false, new CountryDetector());
        sequenceBlock.append(validStringRule);
        SwitchBlock<Boolean> nonEmptyStringRule = new NonEmptyStringRule();
        nonEmptyStringRule.addBranch(false, new TimeZoneSync());
        sequenceBlock.append(nonEmptyStringRule);
        optionalValidStringRule.addBranch(false, sequenceBlock);
        append(optionalValidStringRule);
        SwitchBlock<Boolean> optionalValidStringRule2 = new OptionalValidStringRule();
        SequenceBlock sequenceBlock2 = new SequenceBlock();
        // The picker is followed by the backend refresh handling from
        // createBackendResponseHandler, a separate instance from the one used for the first rule.
        sequenceBlock2.append(new CountryCodePickerBlock());
        sequenceBlock2.append(createBackendResponseHandler());
        optionalValidStringRule2.addBranch(false, sequenceBlock2);
        append(optionalValidStringRule2);
        SwitchBlock<Boolean> optionalValidStringRule3 = new OptionalValidStringRule();
        SequenceBlock sequenceBlock3 = new SequenceBlock();
        sequenceBlock3.append(new CountryCodeErrorBlock());
        // Shows the country code error and then refers back to the label appended at the start of
        // the constructor, with the flag false.
        sequenceBlock3.appendFlaggedBlock("countryCodeTimezoneFlowBegin", false);
        optionalValidStringRule3.addBranch(false, sequenceBlock3);
        append(optionalValidStringRule3);
        SequenceBlock sequenceBlock4 = new SequenceBlock();
        // Appended without any switch, after all the switches above.
        sequenceBlock4.append(new SetCountryTask());
        sequenceBlock4.append(new SetTimezoneTask());
        append(sequenceBlock4);
    }

    /**
     * Builds a new sequence on each call, so every caller gets its own block instances. Success
     * and an empty value set end in SimpleExitTask; only REQUEST_FAILURE shows the error and
     * refers back to the start label.
     */
    public static SequenceBlock createBackendResponseHandler() {
        SequenceBlock sequenceBlock = new SequenceBlock();
        SwitchBlock<BackendValuesRefreshRule.Result> refreshRule = new BackendValuesRefreshRule();
        refreshRule.addBranch(BackendValuesRefreshRule.Result.SUCCESS, new SimpleExitTask());
        refreshRule.addBranch(BackendValuesRefreshRule.Result.ERROR_BACKEND_VALUES_EMPTY, new SimpleExitTask());
        BackendValuesRefreshRule.Result requestFailure = BackendValuesRefreshRule.Result.REQUEST_FAILURE;
        SequenceBlock sequenceBlock2 = new SequenceBlock();
        sequenceBlock2.append(new CountryCodeErrorBlock());
        sequenceBlock2.appendFlaggedBlock("countryCodeTimezoneFlowBegin", false);
        refreshRule.addBranch(requestFailure, sequenceBlock2);
        sequenceBlock.append(refreshRule);
        return sequenceBlock;
    }
}
