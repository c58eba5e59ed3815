/*
 * Turns one trace line into a normalized summary. invoke first tries the full trace pattern and
 * checks its stage, result and reason through allowed. A rejected or unmatched line then tries the
 * forwarded-payload pattern, and only a line that matches neither goes to the grammar. Both
 * patterns put the timestamp and the two ids in groups 1 to 3, so the shared prefix is built from
 * whichever pattern matched, with the ids mapped through the primary and secondary label maps.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

/**
 * Formats one trace line: known lines keep their fields with cid and aid replaced by labels, other
 * lines (and trace lines whose stage, result or reason the vocabularies do not allow) go to the
 * grammar, blank lines stay empty.
 */
public final class TraceLineFormatter implements Function1 {
    public final int kind;
    public final Function1 grammar;
    public final LinkedHashMap primary;
    public final LinkedHashMap secondary;

    public TraceLineFormatter(Function1 grammar, LinkedHashMap primary, LinkedHashMap secondary, int kind) {
        this.kind = kind;
        this.grammar = grammar;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object invoke(Object element) {
        String line = (String) element;
        // isBlank also covers lines made only of whitespace.
        if (line.isBlank()) {
            return "";
        }
        MatchResult match = TraceVocabulary.traceLinePattern.matchEntire(line);
        String tail;
        if (match != null && allowed(match.getGroupValues())) {
            List<String> g = match.getGroupValues();
            tail = " stage=" + g.get(4) + " result=" + g.get(5) + " reason=" + g.get(6);
        } else {
            match = TraceVocabulary.forwardedPayloadPattern.matchEntire(line);
            if (match == null) {
                // With no grammar, or when the grammar yields null, the line reads "unparsed"; a
                // grammar result is returned as it is and need not be a String.
                Object parsed = grammar == null ? null : grammar.invoke(line);
                return parsed == null ? "unparsed" : parsed;
            }
            List<String> g = match.getGroupValues();
            tail = " stage=forwarded_payload up_delta=" + g.get(4) + " down_delta=" + g.get(5) + " baseline=" + g.get(6);
        }
        List<String> g = match.getGroupValues();
        return "ts=" + g.get(1) + " cid=" + TraceVocabulary.attributeLabel(g.get(2), primary, "c")
                + " aid=" + TraceVocabulary.attributeLabel(g.get(3), secondary, "a") + tail;
    }

    // A trace line's stage, result and reason (groups 4 to 6) must be values the vocabularies allow.
    private static boolean allowed(List<String> g) {
        String stage = g.get(4), result = g.get(5), reason = g.get(6);
        Map outcomes = (Map) TraceVocabulary.naiveStageOutcomes.get(stage);
        // A stage listed in naiveStageOutcomes is decided by that table alone: an unknown result
        // or reason rejects the line without trying the later tables.
        if (outcomes != null) {
            Set reasons = (Set) outcomes.get(result);
            return reasons != null && reasons.contains(reason);
        }
        Pair observation = (Pair) TraceVocabulary.healthAwgObservations.get(stage);
        // A health observation allows exactly one result for its stage and any reason from its
        // set.
        if (observation != null) {
            return observation.getFirst().equals(result) && ((Set) observation.getSecond()).contains(reason);
        }
        // Any other stage must be a connection stage with an attempt outcome, and its reason must
        // come from one of the error or transport vocabularies or match the room-name pattern.
        return TraceVocabulary.connectionStages.contains(stage) && TraceVocabulary.attemptOutcomes.contains(result)
                && (TraceVocabulary.failureReasons.contains(reason) || TraceVocabulary.transports.contains(reason)
                || TraceVocabulary.ioErrorKinds.contains(reason) || TraceVocabulary.netErrorKinds.contains(reason)
                || TraceVocabulary.readWriteErrorKinds.contains(reason)
                || TraceVocabulary.roomNamePattern.matchEntire(reason) != null);
    }
}
