/*
 * Holds an endpoint configuration with one list of DNS upstream strings and converts it to and
 * from kotlinx.serialization formats under the serial name dns_upstreams. The field is optional: a
 * missing value decodes to EmptyList.INSTANCE, and an empty list is left out on encode unless the
 * encoder asks for defaults. The nested $serializer drives both directions, using the
 * ArrayListSerializer in $childSerializers for the list and delegating writes to
 * write$Self$lib_release. Companion.serializer hands out the $serializer singleton.
 */
package com.torlanex.trusttunnel;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class Endpoint {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the single list serializer at index 0, which write$Self$lib_release, deserialize and
     * childSerializers all read, so this array must stay aligned with the element indices.
     */
    private static final KSerializer[] $childSerializers;
    private final List<String> dnsUpstreams;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        $childSerializers = new KSerializer[]{new ArrayListSerializer(stringSerializer)};
    }

    public Endpoint() {
        // Mask 1 marks the list as not given, so the no-argument form ends up holding
        // EmptyList.INSTANCE.
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    public Endpoint(int i, List list, SerializationConstructorMarker serializationConstructorMarker) {
        // Bit 0 of i records whether dns_upstreams was decoded: i 0 gives EmptyList.INSTANCE, and
        // i 1 keeps list as decoded.
        if ((i & 1) == 0) {
            this.dnsUpstreams = EmptyList.INSTANCE;
        } else {
            this.dnsUpstreams = list;
        }
    }

    public Endpoint(List<String> dnsUpstreams) {
        this.dnsUpstreams = dnsUpstreams;
    }

    public Endpoint(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Applies the same bit rule: when bit 0 of i is set, list is replaced by
        // EmptyList.INSTANCE; when it is clear, list is kept.
        this((i & 1) != 0 ? EmptyList.INSTANCE : list);
    }

    public static void getDnsUpstreams$annotations() {
    }

    public static final void write$Self$lib_release(Endpoint endpoint, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        KSerializer[] serializers = $childSerializers;
        // The list is written only when defaults are encoded or it differs from the empty default.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(endpoint.dnsUpstreams, EmptyList.INSTANCE)) {
            KSerializer serializer = serializers[0];
            List<String> list = endpoint.dnsUpstreams;
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, serializer, list);
        }
    }

    public final List<String> getDnsUpstreams() {
        return this.dnsUpstreams;
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torlanex.trusttunnel.Endpoint", $serializer, 1);
            // true marks the element as optional, which lets deserialize finish without it.
            pluginGeneratedSerialDescriptor.addElement("dns_upstreams", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{Endpoint.$childSerializers[0]};
        }

        @Override
        public final Endpoint deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            KSerializer[] kSerializerArr = Endpoint.$childSerializers;
            List list = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // decodeElementIndex returns -1 once the structure has no more elements; any index
                // other than 0 is unknown to this one-element descriptor and raises
                // UnknownFieldException.
                if (index != -1) {
                    if (index == 0) {
                        list = (List) composite.decodeSerializableElement(serialDescriptor, 0, kSerializerArr[0], list);
                        // Setting bit 0 makes the constructor keep the decoded list instead of
                        // substituting the empty default.
                        seen |= 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                } else {
                    reading = false;
                }
            }
            // endStructure must follow the loop before the object is built, pairing the
            // beginStructure call above.
            composite.endStructure(serialDescriptor);
            return new Endpoint(seen, list, (SerializationConstructorMarker) null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, Endpoint endpoint) {
            SerialDescriptor descriptor2 = descriptor;
            // beginStructure, the element writes and endStructure run in this order on the same
            // descriptor.
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            Endpoint.write$Self$lib_release(endpoint, output, descriptor2);
            output.endStructure(descriptor2);
        }

        /**
         * This is the untyped entry point; a value that is not an Endpoint fails the cast with
         * ClassCastException.
         */
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Endpoint) value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
