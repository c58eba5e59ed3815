/*
 * Static helpers for a proxy client and its UI: they parse traffic-statistics JSON, classify
 * connection links into route types, check and stream update downloads, pack and clamp numbers,
 * and handle pointer, text and span details. detectRouteType feeds extractDirectRoute, which keeps
 * only two of its results. Both traffic parsers catch every failure into a FailureResult and
 * return null for it. packRange and coerceRange share one layout, with start in the high 32 bits
 * and end in the low 32 bits. isOutsideClip falls back to isOutsideBounds. The class is abstract
 * and leaves isEnabled to subclasses.
 */
package unnamed;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.MapsKt;

import org.json.JSONObject;

import com.akuleshov7.ktoml.TomlInputConfig;
import com.akuleshov7.ktoml.parsers.enums.MultilineType;

public abstract class ProxyUtils implements FeatureToggle {

    /**
     * For kind 1 the allowed area grows by the parent size on every side. With width 100 (high 32
     * bits of size) and a parent width of 20, x may lie in [-20, 120], so x = 121 is outside. The
     * height check uses the low 32 bits the same way. Any other kind uses the plain check in
     * isOutsideBounds.
     */
    public static final boolean isOutsideClip(Frame receiver, long size, long parentSize) {
        long position = receiver.packed;
        if (receiver.kind == 1) {
            float atomX = PackedPoints.xOf(position);
            float atomY = PackedPoints.yOf(position);
            return (atomX < (-Dimensions.widthOf(parentSize))) || (atomX > Dimensions.widthOf(parentSize) + (int) (size >> 32)) ||
                    (atomY < (-Dimensions.heightOf(parentSize))) || (atomY > Dimensions.heightOf(parentSize) + (int) (size & 0xffffffffL));
        } else {
            return isOutsideBounds(receiver, size);
        }
    }

    /**
     * Wraps commonFactory in a LambdaWrapper and returns a WrappedFactory that carries
     * commonContext. The Preconditions check runs before construction, so a rejected context stops
     * the call before any factory is built.
     */
    public static final WrappedFactory wrapWithFactory(Function2 commonFactory, Function1 commonContext) {
        LambdaWrapper wrapper = new LambdaWrapper(commonFactory, 2);
        Preconditions.checkArg(1, commonContext);
        WrappedFactory prototype = Savers.defaultSaver;
        return new WrappedFactory(wrapper, 21, commonContext);
    }

    /**
     * Reads upload, download and session from a flat JSON object and builds a non-routed
     * TrafficInfo with no demand or pending bytes. Malformed JSON, a missing key or a negative
     * counter all end up as null, so callers must check for null. For example,
     * {"upload":5,"download":-1,"session":"a"} yields null.
     */
    public static TrafficInfo parseTrafficJson(String json) {
        Object result;

        try {
            JSONObject jsonObject = new JSONObject(json);
            long upload = jsonObject.getLong("upload");
            long download = jsonObject.getLong("download");
            // The throw is caught just below, so a negative counter becomes a null result rather
            // than an exception for the caller.
            if (upload < 0L || download < 0L) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String session = jsonObject.getString("session");
            Objects.requireNonNull(session);
            result = new TrafficInfo(session, upload, download, null, false, null);
        } catch (Throwable e) {
            // Throwable also catches the requirement failure above, which lets the single return
            // expression tell success from failure.
            result = new FailureResult(e);
        }
        return result instanceof FailureResult ? null : (TrafficInfo) result;
    }

    /**
     * Same pattern as parseTrafficJson, but it reads the nested "routed" object, also requires
     * "demand", and marks the result as routed. A blank session is rejected here, while the flat
     * parser only requires it to be non-null.
     */
    public static TrafficInfo parseRoutedTrafficJson(String json) {
        Object result;

        try {
            JSONObject routedJsonObject = new JSONObject(json).getJSONObject("routed");
            String session = routedJsonObject.getString("session");
            long upload = routedJsonObject.getLong("upload");
            long download = routedJsonObject.getLong("download");
            long downloadDemand = routedJsonObject.getLong("demand");
            Long pendingTcpBytes = null;
            // pending_tcp is optional: when absent it stays null and passes the check below; when
            // present it must not be negative.
            if (routedJsonObject.has("pending_tcp")) {
                long pendingTcp = routedJsonObject.getLong("pending_tcp");
                pendingTcpBytes = pendingTcp;
            }
            if (Texts.isBlank(session)
                    || upload < 0L
                    || download < 0L
                    || downloadDemand < 0L
                    || pendingTcpBytes != null && pendingTcpBytes < 0L) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            result = new TrafficInfo(session, upload, download, Long.valueOf(downloadDemand), true, pendingTcpBytes);
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        return result instanceof FailureResult ? null : (TrafficInfo) result;
    }

    /**
     * Subtracts the extent from the packed position. When clamp is false and the frame is stale
     * the result is 0; otherwise it is the difference, even for a stale frame.
     */
    public static final long getAdjustedWidth(Frame receiver, boolean clamp) {
        long size = receiver.extent;
        long delta = PackedPoints.subtract(receiver.packed, size);
        if (!clamp && receiver.isStale()) {
            return 0L;
        }
        return delta;
    }

    /**
     * Drops any fragment after '#', decodes each query key and value as UTF-8, and classifies the
     * link. It returns "" for repeated keys, for links that match no rule, and for any exception
     * such as a bad URI or bad percent-encoding.
     */
    public static String detectRouteType(String url) {
        Object fallback = "";
        Object result;

        try {
            URI uri = new URI(Texts.substringBefore(url, '#'));
            String paramsRaw = uri.getRawQuery();
            String paramsString;
            if (paramsRaw == null) {
                paramsString = "";
            } else {
                paramsString = paramsRaw;
            }
            Iterable parsedParams = Texts.split(paramsString, new char[]{}, 6);
            ArrayList params = new ArrayList<>(Lists.capacity(parsedParams, 10));
            for (String rawParam : (Iterable<String>) parsedParams) {
                // The pair is split into at most two parts, so everything after the first split
                // point stays in the value.
                List kv = Texts.split(rawParam, new char[]{}, 2);
                String kvK = URLDecoder.decode((String) kv.get(0), "UTF-8");
                String kvV;
                // A key with no value gets an empty value, so "flag" becomes ("flag", "").
                if (1 < kv.size()) {
                    kvV = (String) kv.get(1);
                } else {
                    kvV = "";
                }
                String v = URLDecoder.decode(kvV, "UTF-8");
                params.add(new Pair(kvK, v));
            }
            ArrayList effectiveParamsKeys = new ArrayList<>(Lists.capacity(params, 10));
            for (Object paramEntry : params) {
                effectiveParamsKeys.add((String) ((Pair) paramEntry).getFirst());
            }
            // Repeated query keys make the link ambiguous.
            if (SetsFrom.toSet(effectiveParamsKeys).size() != params.size()) {
                return "";
            }
            // Repeated keys were rejected above, so turning the pairs into a map loses no entry.
            Map map = MapsKt.toMap(params);
            String uriHost = uri.getHost();
            String host;
            if (uriHost == null) {
                host = "";
            } else {
                host = uriHost;
            }
            // Lowercasing with Locale.ROOT keeps the host comparison independent of the device
            // locale, for example a Turkish dotless i.
            host = host.toLowerCase(Locale.ROOT);
            String routeType;
            // Only vless links with security=tls and a type in the given set can reach the first
            // two route types. Port -1 means the URI gives no explicit port, so both no port and
            // 443 count for ddosguard.
            if (Comparisons.areEqual(uri.getScheme(), "vless") && Comparisons.areEqual(map.get("security"), "tls")
                    && SetsFrom.contains((Iterable) Sets.setOf(new String[]{"", "splithttp"}), map.get("type"))) {
                if (host.equals("") && Sets.setOf(new Integer[]{-1, 443}).contains(uri.getPort())) {
                    routeType = "ddosguard";
                } else {
                    Pattern pattern = Pattern.compile("");
                    // The cloudflare route additionally requires port 2096.
                    if (pattern.matcher(host).matches() && uri.getPort() == 2096) {
                        routeType = "cloudflare";
                    } else {
                        routeType = "";
                    }
                }
            } else {
                routeType = "";
            }
            result = routeType;
            // Runs only when neither earlier route type matched. Repeated keys were already
            // rejected, so a list size of 1 just means the x-reality-route key is present; on a
            // vless link with the value whitelist this gives atlanta.
            if (routeType.length() <= 0) {
                ArrayList realityRouteParams = new ArrayList<>();
                for (Object rawParam : params) {
                    if (Comparisons.areEqual(((Pair) rawParam).getFirst(), "x-reality-route")) {
                        realityRouteParams.add(rawParam);
                    }
                }
                if (Comparisons.areEqual(uri.getScheme(), "vless") && realityRouteParams.size() == 1
                        && Comparisons.areEqual(((Pair) realityRouteParams.get(0)).getSecond(), "whitelist")) {
                    result = "atlanta";
                } else {
                    result = "";
                }
            }
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        // The empty fallback is returned whenever an exception was caught above.
        return (String) (result instanceof FailureResult ? fallback : result);
    }

    /**
     * Keeps a value across compositions and across saved state. On first use, while the slot still
     * holds EMPTY, it restores from the registry under a key built from compoundKeyHash, converted
     * through transform; if nothing is stored it calls block. Later calls reuse the stored value
     * only while keys equal the remembered inputs. A CacheEffect side effect is re-created
     * whenever any input changed.
     */
    public static final Object rememberCachedValue(Object[] keys, Transform protoScope, Action block, Composer composer, int changed, int defaults) {
        // Bit 2 of defaults means protoScope was not given, so Savers.defaultSaver is used.
        Transform transform = (defaults & 2) != 0 ? Savers.defaultSaver : protoScope;
        int keyHash = composer.compoundKeyHash;
        Comparisons.checkRadix(36);
        // The hash is written in base 36, so a hash of 1295 becomes "zz"; a negative hash keeps a
        // leading minus sign.
        String key = Integer.toString(keyHash, 36);
        Cache cache = (Cache) composer.consume(CacheKeys.registry);
        Object remembered = composer.rememberedValue();
        Object restored = null;
        Marker marker = SlotUtils.EMPTY;
        if (remembered == marker) {
            Object stored;
            Object converted;
            if (cache != null && (stored = cache.get(key)) != null) {
                converted = transform.invoke(stored);
            } else {
                converted = null;
            }
            Object initial = converted == null ? block.getValue() : converted;
            CachedValue created = new CachedValue(transform, cache, key, initial, keys);
            composer.updateRememberedValue(created);
            remembered = created;
        }
        CachedValue cachedValue = (CachedValue) remembered;
        // Arrays.equals compares element by element. Different keys, or a stored null, send
        // control to block.getValue() below.
        if (Arrays.equals(keys, cachedValue.inputs)) {
            restored = cachedValue.value;
        }
        if (restored == null) {
            restored = block.getValue();
        }
        // The non-short-circuit | makes every changed call run. Each call reads a composer slot,
        // and skipping some with || would shift the slots that later calls read.
        boolean invalid = composer.changedInstance(cachedValue) | composer.changedInstance(transform)
                | composer.changedInstance(cache) | composer.changed(key) | composer.changedInstance(restored)
                | composer.changedInstance(keys);
        Object effect = composer.rememberedValue();
        Object effectValue;
        // The existing effect is reused only when nothing changed and one was already stored;
        // otherwise a fresh CacheEffect is stored so the side effect sees the current values.
        if (!invalid && effect != marker) {
            effectValue = restored;
        } else {
            CacheEffect cacheEffect = new CacheEffect(cachedValue, transform, cache, key, effectValue = restored, keys);
            composer.updateRememberedValue(cacheEffect);
            effect = cacheEffect;
        }
        Effects.sideEffect((Action) effect, composer);
        return effectValue;
    }

    /**
     * Combines the codes of second and first. A second code of 0 gives 1 and a second code of 2
     * gives 3. A second code of 1 depends on first: 0 gives 1, 1 gives 2, 2 gives 3. Any other
     * code calls Failures.unexpectedCase and returns 0. For example, both codes 1 give 2.
     */
    public static final int mergeDirection(int first, int second) {
        final int secondCode = ValueCodes.codeOf(second);
        if (secondCode != 0) {
            if (secondCode != 1) {
                if (secondCode != 2) {
                    Failures.unexpectedCase();
                    return 0;
                }
            } else {
                final int firstCode = ValueCodes.codeOf(first);
                if (firstCode == 0) {
                    return 1;
                }
                if (firstCode == 1) {
                    return 2;
                }
                if (firstCode != 2) {
                    Failures.unexpectedCase();
                    return 0;
                }
            }
            return 3;
        }
        return 1;
    }

    /**
     * For sp units at a font scale of at most 1.05, it returns base converted to pixels. At a
     * larger scale it multiplies size by base over size converted to sp; with base 14sp and
     * toSp(40) equal to 20, that gives 0.7 × 40 = 28. For em units it returns the em value times
     * size, so 1.5em at 16 gives 24. Other unit types give NaN.
     */
    public static final float resolveFontSize(long base, float size, Density destination) {
        float baseFontExtent;
        long mLn;
        long typeOf = TextUnits.typeOf(base);
        // 4294967296L marks sp units, 8589934592L marks em units.
        if (TextUnitTypes.isType(typeOf, 4294967296L)) {
            if (!(destination.fontScale() > 1.05)) {
                return destination.toPx(base);
            }
            mLn = destination.toSp(size);
            baseFontExtent = TextUnits.valueOf(base) / TextUnits.valueOf(mLn);
        } else {
            if (!TextUnitTypes.isType(typeOf, 8589934592L)) {
                return Float.NaN;
            }
            baseFontExtent = TextUnits.valueOf(base);
        }
        return baseFontExtent * size;
    }

    /**
     * Filters the list first, then prefers the entry named candidate, then the entry named other,
     * then the first filtered entry. It returns null only when no entry passes the predicate.
     */
    public static final TextRangeInfo findByKey(List list, FilterPredicate start, String candidate, String other) {
        ArrayList filteredKeys = filterByPredicate(list, start);
        int i = 0;
        int count = filteredKeys.size();
        TextRangeInfo info = null;
        while (true) {
            if (i >= count) {
                info = null;
                break;
            }
            TextRangeInfo textRangeInfo = (TextRangeInfo) filteredKeys.get(i);
            if (Comparisons.areEqual(textRangeInfo.name, candidate)) {
                info = textRangeInfo;
                break;
            }
            i++;
        }
        if (info == null) {
            int count1 = filteredKeys.size();
            int i1 = 0;
            while (i1 < count1) {
                TextRangeInfo other2 = (TextRangeInfo) filteredKeys.get(i1);
                if (Comparisons.areEqual(other2.name, other)) {
                    info = other2;
                    break;
                }
                i1++;
            }
            if (info == null) {
                info = (TextRangeInfo) SetsFrom.firstOrNull(filteredKeys);
            }
        }
        return info;
    }

    /**
     * Keeps the original order. Every element is cast to TextRangeInfo, so an element of another
     * type fails with a ClassCastException.
     */
    public static final ArrayList filterByPredicate(List list, FilterPredicate match) {
        ArrayList filteredList = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (match.matches(((TextRangeInfo) element).name)) {
                filteredList.add(element);
            }
        }
        return filteredList;
    }

    /**
     * A color of 16L adds no span. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge is
     * not colored.
     */
    public static final void setColorSpan(Spannable receiver, long color, int start, int end) {
        if (color != 16L) {
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ColorConverter.toArgb(color));
            receiver.setSpan(foregroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Sp sizes become an AbsoluteSizeSpan in whole pixels (false marks the value as px, not dip).
     * Em sizes become a RelativeSizeSpan multiplier. Other unit types add no span.
     */
    public static final void setSizeSpan(Spannable receiver, long size, Density density, int start, int end) {
        long typeOf = TextUnits.typeOf(size);
        if (TextUnitTypes.isType(typeOf, 4294967296L)) {
            int px = ColorConverter.roundToPixel(density.toPx(size));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(px, false);
            receiver.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (TextUnitTypes.isType(typeOf, 8589934592L)) {
            RelativeSizeSpan relativeSpan = new RelativeSizeSpan(TextUnits.valueOf(size));
            receiver.setSpan(relativeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static RangeInfo toRangeInfo(Range receiver) {
        // Any direction that is not positive, zero included, maps to -2.
        return new RangeInfo(receiver.start, receiver.end, receiver.direction > 0 ? 2 : -2);
    }

    /**
     * Multiplies the width by the float in the high 32 bits of factor and the height by the float
     * in the low 32 bits. For example, 100×50 with factor (2.0, 0.5) gives 200×25.
     */
    public static final long scaleBy(long receiver, long factor) {
        float a = Dimensions.widthOf(receiver);
        if (factor == Constants.UNSPECIFIED) {
            Validation.error("ScaleFactor is unspecified");
            throw null;
        }
        float b = Float.intBitsToFloat((int) (factor >> 32));
        float c = b * a;
        float d = Dimensions.heightOf(receiver);
        if (factor == Constants.UNSPECIFIED) {
            Validation.error("ScaleFactor is unspecified");
            throw null;
        }
        float e = Float.intBitsToFloat((int) (factor & 0xFFFFFFFFL));
        return Packing.packXY(c, e * d);
    }

    /**
     * new URL rejects malformed strings with MalformedURLException before any check runs. The URL
     * must then use https, match the expected host, and carry no user info, query or fragment. Its
     * port must be the default or 443, and its path must match pathPattern. Anything else goes to
     * Failures.invalidArgument, and null is returned if that call returns.
     */
    public static final URL validateUpdateUrl(String urlString) throws MalformedURLException {
        URL url = new URL(urlString);

        boolean typeMatches;
        if (!Comparisons.areEqual(url.getProtocol(), "https") || !StringChecks.hostMatches(url.getHost(), "updates.example") || url.getUserInfo() != null || ((url.getPort() != -1) && (url.getPort() != 443)) || url.getQuery() != null || url.getRef() != null) {
            typeMatches = false;
        } else {
            Pattern pathPattern = Pattern.compile("");
            String urlPath = url.getPath();

            typeMatches = pathPattern.matcher(urlPath).matches();
        }

        if (!typeMatches) {
            Failures.invalidArgument("\u041d\u0435\u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u044b\u0439 \u0430\u0434\u0440\u0435\u0441 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f.");
            return null;
        }
        return url;
    }

    /**
     * lastMax is exclusive and becomes an inclusive end by subtracting 1, so (2, 5) gives 2..4.
     * Integer.MIN_VALUE would wrap around on that subtraction, so it yields Range.EMPTY instead.
     */
    public static Range createRange(int firstIndex, int lastMax) {
        Range plus;
        if (lastMax <= Integer.MIN_VALUE) {
            plus = Range.EMPTY;
        } else {
            plus = new Range(firstIndex, lastMax - 1, 1);
        }
        return plus;
    }

    public static final void RenderContent(Action receiver, ScopeRecord classifier, LazyItemState lazyItemScope, Function2 itemProvider, Composer composer, int changed) {
        composer.startRestartGroup(2002163445);
        // Each parameter adds a changed/unchanged bit pair at its own offset, merged with the
        // incoming flags. When the masked result shows no change and the composer allows skipping,
        // the body is skipped.
        if ((((composer.changedInstance(receiver) ? 4 : 2) | changed | (composer.changed(classifier) ? 32 : 16) | (composer.changed(lazyItemScope) ? 256 : 128) | (composer.changedInstance(itemProvider) ? 2048 : 1024)) & 0x493) == 1170 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // rememberUpdatedState lets the content read the newest receiver without rebuilding
            // the composable lambda.
            UpdatedState rememberUpdatedState = Packing.rememberUpdatedState(receiver, composer);
            Providers.provideSaveableState(ComposableLambdas.composableLambda(-1488997347, new androidx.compose.foundation.lazy.layout.LazyLayoutItemsContent(lazyItemScope, classifier, itemProvider, rememberUpdatedState), composer), composer, 6);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restarter captures the same arguments, so a recomposition can rerun just this
            // function.
            scope.block = new RenderContentRestarter(receiver, classifier, lazyItemScope, itemProvider, changed);
        }
    }

    public static RenderRequest createRenderer(String text, TextLayoutStyle style, long transform, Density fallback, Placement lineHeight, int lineHeightStyle, int flags) {
        List d;
        // Both list arguments receive the same empty list, and the transform value is passed
        // through unchanged.
        return new RenderRequest(new TextRenderer(text, style, d = kotlin.collections.EmptyList.INSTANCE, d, lineHeight, fallback), lineHeightStyle, false, transform);
    }

    public static final long packFloats(float x, float y) {
        long xRaw = Float.floatToRawIntBits(x);
        // x goes in the high 32 bits and y in the low 32 bits. The mask stops a sign-extended y
        // from overwriting x, so (1f, 2f) packs to 0x3F80000040000000.
        long packed = Float.floatToRawIntBits(y) & 0xFFFFFFFFL | xRaw << 32;
        int marker = Constants.initMarker;
        return packed;
    }

    /**
     * Start goes in the high half and end in the low half, so (3, 7) packs to 0x0000000300000007.
     * A start larger than end is accepted. A negative value goes to Failures.invalidRange, and 0
     * is returned if that call returns.
     */
    public static final long packRange(int start, int end) {
        if (start >= 0) {
            if (end >= 0) {
                int marker = TextRanges.initMarker;
                return end & 0xFFFFFFFFL | ((long) start) << 32;
            } else {
                Failures.invalidRange("end cannot be negative. [start: ", start, ", end: ", end, ']');
                return 0L;
            }
        } else {
            Failures.invalidRange("start cannot be negative. [start: ", start, ", end: ", end, ']');
            return 0L;
        }
    }

    public static final void checkIndex(int index, List list) {
        int size = list.size();
        // Valid indexes run from 0 to size - 1.
        if (index >= 0 && index < size) {
            return;
        }
        Failures.indexOutOfBounds("Index ", index, " is out of bounds. The list has ", size, " elements.");
    }

    /**
     * toIndex is exclusive and may equal size, and fromIndex equal to toIndex is an empty range.
     * The order check comes first, so (5, 2) reports wrong order even when 5 exceeds size.
     */
    public static final void checkSubRange(List list, int fromIndex, int toIndex) {
        int size = list.size();
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("Indices are out of order. fromIndex (" + fromIndex
                    + ") is greater than toIndex (" + toIndex + ").");
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException(Messages.concat(fromIndex, "fromIndex (", ") is less than 0."));
        }
        if (toIndex > size) {
            Failures.sizeExceeded(toIndex, size, ") is more than than the list size (", "toIndex (");
        }
    }

    /**
     * Takes the dot product of row rowIndex of row (stride 4) with column column of a 4×4 matrix.
     * Row 1 uses row[4..7] against matrix[column], [4+column], [8+column] and [12+column].
     */
    public static final float dotProductRow(float[] row, int rowIndex, float[] matrix, int column) {
        int offset = rowIndex * 4;
        float sum = row[offset] * matrix[column];
        float sum1 = row[offset + 1] * matrix[4 + column] + sum;
        float sum2 = row[offset + 2] * matrix[8 + column] + sum1;
        return row[offset + 3] * matrix[12 + column] + sum2;
    }

    /**
     * A transform takes priority over everything else. Null and CharSequence values are appended
     * directly, and a null appends "null". A Character is appended as a single char, and anything
     * else through toString.
     */
    public static void appendElement(StringBuilder builder, Object element, Function1 transform) throws IOException {
        if (transform != null) {
            ((Appendable) builder).append((CharSequence) transform.invoke(element));
            return;
        }
        if (element == null ? true : element instanceof CharSequence) {
            ((Appendable) builder).append((CharSequence) element);
            return;
        }
        if (element instanceof Character) {
            ((Appendable) builder).append(((Character) element).charValue());
            return;
        }
        ((Appendable) builder).append((CharSequence) element.toString());
    }

    /**
     * Keeps only the cloudflare and ddosguard results; atlanta and unmatched links both become "".
     */
    public static String extractDirectRoute(String url) {
        String result = detectRouteType(url);
        if (!result.equals("cloudflare") && !result.equals("ddosguard")) {
            result = null;
        }
        return result == null ? "" : result;
    }

    public static final boolean isNewlyPressed(Frame receiver) {
        // Ignores staleness: true when the pointer is down now but was up before.
        return !receiver.previousPressed && receiver.pressed;
    }

    public static final boolean isNewlyReleased(Frame receiver) {
        // Unlike isReleasedIgnoringConsumption, a stale frame never counts as a release here.
        return !receiver.isStale() && receiver.previousPressed && !receiver.pressed;
    }

    public static final boolean isReleasedIgnoringConsumption(Frame receiver) {
        return receiver.previousPressed && !receiver.pressed;
    }

    /**
     * Throws for an empty range before clamping. A NaN value fails both comparisons and is
     * returned unchanged.
     */
    public static double coerceDouble(double value, double minimum, double maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    /**
     * Same rules as coerceDouble, including a NaN value passing through unchanged.
     */
    public static float coerceFloat(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    /**
     * For example, (15, 0, 10) gives 10 and (-3, 0, 10) gives 0.
     */
    public static int coerceInt(int value, int minimum, int maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    /**
     * Same rules as coerceInt, applied to long values.
     */
    public static long coerceLong(long value, long minimum, long maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    /**
     * Each bound check uses lessOrEqual in both directions to get a strict comparison. A value
     * strictly below start returns start, and one strictly above end returns end. A start greater
     * than end, or a NaN bound, makes start <= end false and throws.
     */
    public static Comparable coerceComparable(Float value, FloatBounds bounds) {
        float end = bounds.end;
        float start = bounds.start;
        if (!(start <= end)) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + bounds + ".");
        }
        if (FloatBounds.lessOrEqual(value, start) && !FloatBounds.lessOrEqual(start, value)) {
            return start;
        }
        return FloatBounds.lessOrEqual(Float.valueOf(end), value) && !FloatBounds.lessOrEqual(value, Float.valueOf(end)) ? Float.valueOf(end) : value;
    }

    /**
     * Clamps both halves to [0, maximum]; (3, 12) with maximum 10 gives (3, 10). An unchanged
     * range is returned as the same long without repacking. A negative maximum makes coerceInt
     * throw.
     */
    public static final long coerceRange(long range, int maximum) {
        int marker = TextRanges.initMarker;
        int start = (int) (range >> 32);
        int coercedStart = coerceInt(start, 0, maximum);
        int end = (int) (0xffffffffL & range);
        int coercedEnd = coerceInt(end, 0, maximum);
        if (coercedStart == start && coercedEnd == end) {
            return range;
        }
        return packRange(coercedStart, coercedEnd);
    }

    public static final void copyUpdate(InputStream input, FileOutputStream output, long contentLength, long expectedSize,
            CancellationCheck cancellation, ProgressListener progress) throws IOException {
        // expectedSize must be in [0, 268435456] (256 MiB), and contentLength must not exceed that
        // cap; a negative contentLength means unknown. When both sizes are known and positive they
        // must match. An expectedSize of 0 takes contentLength, which may be -1, meaning read to
        // end of stream.
        if (0L <= expectedSize && expectedSize < 268435457L && contentLength <= 268435456L) {
            if (contentLength >= 0L && expectedSize > 0L && contentLength != expectedSize) {
                throw new IOException("\u0420\u0430\u0437\u043c\u0435\u0440 \u0444\u0430\u0439\u043b\u0430 \u043d\u0435 \u0441\u043e\u0432\u043f\u0430\u0434\u0430\u0435\u0442 \u0441 \u043c\u0430\u043d\u0438\u0444\u0435\u0441\u0442\u043e\u043c.");
            }
            if (expectedSize <= 0L) {
                expectedSize = contentLength;
            }
            byte[] buffer = new byte[65536];
            progress.onProgress(0L, expectedSize);
            long copied = 0L;
            // A negative size means the total is unknown, so read until end of stream.
            while (expectedSize < 0L || copied < expectedSize) {
                cancellation.ensureActive();
                // Never asks for more than the bytes still expected. For 100000 expected bytes,
                // reads request up to 65536 and then 34464.
                int read = input.read(buffer, 0, expectedSize >= 0L ? (int) Math.min(65536L, expectedSize - copied) : 65536);
                if (read >= 0) {
                    if (read != 0) {
                        copied += (long) read;
                        // The running total is checked against the cap even when the size is
                        // unknown, so an endless stream still stops at 256 MiB.
                        if (copied > 268435456L) {
                            throw new IOException("\u0424\u0430\u0439\u043b \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0431\u043e\u043b\u044c\u0448\u043e\u0439.");
                        }
                        output.write(buffer, 0, read);
                        progress.onProgress(copied, expectedSize);
                    }
                    continue;
                }
                // End of stream before the expected count is an error; with an unknown total it
                // simply ends the loop.
                if (expectedSize >= 0L) {
                    throw new IOException("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u043f\u0440\u0435\u0440\u0432\u0430\u043b\u0430\u0441\u044c \u0434\u043e \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u0438\u044f \u0432\u0441\u0435\u0433\u043e \u0444\u0430\u0439\u043b\u0430.");
                }
                break;
            }
            // A cancel that arrives during the last write is still honored before the copy counts
            // as complete.
            cancellation.ensureActive();
            // Zero bytes copied fails even when the stream ended normally.
            if (copied == 0L) {
                throw new IOException("\u041f\u043e\u043b\u0443\u0447\u0435\u043d \u043f\u0443\u0441\u0442\u043e\u0439 \u0444\u0430\u0439\u043b \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f.");
            }
            return;
        }
        Failures.invalidArgument("\u041d\u0435\u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u044b\u0439 \u0440\u0430\u0437\u043c\u0435\u0440 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f.");
    }

    /**
     * Negative sizes count as 0. Sizes below 1e9 are divided by 1e6 and larger ones by 1e9, so
     * 1500000 passes 1.5 to the formatter.
     */
    public static String formatSize(long bytes) {
        if (bytes < 0L) {
            bytes = 0L;
        }
        if (bytes < 1000000000L) {
            return String.format(Locale.forLanguageTag(""), "",
                    Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1E06)}, 1));
        }
        return String.format(Locale.forLanguageTag(""), "",
                Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1E09)}, 1));
    }

    public static final String saveableErrorMessage(Object value) {
        return value + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    public static final int minSide(int[] bounds) {
        // Returns the smaller of element 2 minus element 0 and element 3 minus element 1, so {0,
        // 0, 30, 20} gives 20.
        return Math.min(bounds[2] - bounds[0], bounds[3] - bounds[1]);
    }

    /**
     * Finds the first '=' in the normalized line; without one the line is not multiline. The
     * trimmed value after '=' is an ARRAY when it starts with '[' without ending with ']'. It is a
     * BASIC_STRING when it starts with """ and contains it just once, so key = """abc qualifies
     * but key = """abc""" does not. ''' works the same way for LITERAL_STRING.
     */
    public static MultilineType getMultilineType(String line, TomlInputConfig filter) {
        String tomlLine = TomlLines.normalizeLine(line, true);
        int length = tomlLine.length();
        int eqIndex = 0;
        while (true) {
            if (eqIndex >= length) {
                eqIndex = -1;
                break;
            }
            if (tomlLine.charAt(eqIndex) == '=') {
                break;
            }
            eqIndex++;
        }
        MultilineType notMultiline = MultilineType.NOT_A_MULTILINE;
        if (eqIndex == -1) {
            return notMultiline;
        }
        String afterEq = Texts.trim(tomlLine.substring(eqIndex + 1)).toString();
        if (StringChecks.startsWith(afterEq, "[", false) && !StringChecks.endsWith(afterEq, "]", false)) {
            return MultilineType.ARRAY;
        }
        if (StringChecks.startsWith(afterEq, "\"\"\"", false) && TomlLines.countOf(afterEq, "\"\"\"") == 1) {
            return MultilineType.BASIC_STRING;
        }
        if (StringChecks.startsWith(afterEq, "'''", false) && TomlLines.countOf(afterEq, "'''") == 1) {
            return MultilineType.LITERAL_STRING;
        }
        return notMultiline;
    }

    public static final float computeTopOffset(Density desBounds, boolean isClip, long availPt) {
        // The radius is half of PackedPoints.distance of the (width, height) offset. Clipping adds
        // density.toDp(10f) on top.
        float radius = PackedPoints.distance(Offsets.of(Dimensions.widthOf(availPt), Dimensions.heightOf(availPt))) / 2.0F;
        if (isClip) {
            return desBounds.toDp(10.0F) + radius;
        }
        return radius;
    }

    public static final TextCursor resolveCursorBoundary(TextLayoutResult bounds, int id) {
        TextState width = bounds.layoutInput;
        if (width.text.value.length() != 0) {
            int line = bounds.lineOf(id);
            // An offset that shares a line with a neighboring character uses boundaryAt. The id !=
            // 0 and id != length guards keep lineOf from being asked about -1 or length + 1. Empty
            // text, or a character alone on its line, uses fallbackBoundary.
            if (id != 0 && line == bounds.lineOf(id - 1) || id != width.text.value.length() && line == bounds.lineOf(id + 1)) {
                return bounds.boundaryAt(id);
            }
        }
        return bounds.fallbackBoundary(id);
    }

    public static final boolean isOutsideBounds(Frame receiver, long size) {
        long position = receiver.packed;

        float atomX = PackedPoints.xOf(position);
        float atomY = PackedPoints.yOf(position);
        // The comparisons are strict, so a point exactly on an edge, such as x = 0 or x = width,
        // counts as inside.
        return (atomX < 0.0F) || (atomX > (int) (size >> 32)) || (atomY < 0.0F) || (atomY > (int) (size & 0xffffffffL));
    }

    public abstract boolean isEnabled();
}
