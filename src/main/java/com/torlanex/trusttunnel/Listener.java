/*
 * Holds a listener configuration that wraps one Tun value and converts it with
 * kotlinx.serialization under the serial name tun. The tun field is required: decoding without it
 * ends in a missing-field error raised from the deserialization constructor, and encoding always
 * writes it. The nested $serializer hands the Tun element to Tun.$serializer.INSTANCE in both
 * directions, and Companion.serializer returns the $serializer singleton.
 */
package com.torlanex.trusttunnel;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class Listener {
    public static final Companion Companion = new Companion(null);
    private final Tun tun;

    /**
     * Stores tun as given, with no null check.
     */
    public Listener(Tun tun) {
        this.tun = tun;
    }

    public Listener(int i, Tun tun, SerializationConstructorMarker serializationConstructorMarker) {
        // Bit 0 of i says whether tun was decoded: i 1 stores it, and i 0 reports a missing field
        // against this class's descriptor through PluginExceptionsKt.throwMissingFieldException.
        if (1 == (i & 1)) {
            this.tun = tun;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(i, 1, Listener.$serializer.INSTANCE.getDescriptor());
        throw null;
    }

    /**
     * Writes tun at index 0 unconditionally, since the element has no default to compare against.
     */
    public static final void write$Self$lib_release(Listener self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Tun.$serializer seeDefaultsFromInit = Tun.$serializer.INSTANCE;
        Tun tun = self.tun;
        output.encodeSerializableElement(serialDesc, 0, seeDefaultsFromInit, tun);
    }

    public final Tun getTun() {
        return this.tun;
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torlanex.trusttunnel.Listener", $serializer, 1);
            // false marks tun as required, which is why the deserialization constructor rejects a
            // mask without bit 0.
            pluginGeneratedSerialDescriptor.addElement("tun", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{Tun.$serializer.INSTANCE};
        }

        @Override
        public final Listener deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int seen = 0;
            Tun tun = null;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // -1 ends the loop; any index other than 0 is outside the one-element descriptor
                // and raises UnknownFieldException.
                if (index != -1) {
                    if (index == 0) {
                        tun = (Tun) composite.decodeSerializableElement(serialDescriptor, 0, Tun.$serializer.INSTANCE, tun);
                        // Only bit 0 exists, so seen becomes 1 here; if index 0 never arrives,
                        // seen stays 0 and the constructor below throws.
                        seen = 0 | 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                } else {
                    reading = false;
                }
            }
            composite.endStructure(serialDescriptor);
            return new Listener(seen, tun, (SerializationConstructorMarker) null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, Listener listener) {
            SerialDescriptor descriptor2 = descriptor;
            // The structure is opened, filled by write$Self$lib_release, then closed on the same
            // descriptor, so endStructure must always pair with beginStructure.
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            Listener.write$Self$lib_release(listener, output, descriptor2);
            output.endStructure(descriptor2);
        }

        /**
         * This is the untyped entry point; a value that is not a Listener fails the cast.
         */
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Listener) value);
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
