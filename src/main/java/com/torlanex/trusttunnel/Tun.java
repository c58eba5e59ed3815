/*
 * A kotlinx.serialization serializer for an object with no properties: the descriptor declares
 * zero elements and no child serializers. deserialize opens the structure, expects it to end at
 * once and returns a new Tun, and serialize writes an empty structure.
 */
package com.torlanex.trusttunnel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** The tun section of a listener; it has no elements of its own. */
public final class Tun {
    public static final class $serializer implements GeneratedSerializer<Tun> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Serial name is the class name, and the element count 0 matches the empty
         * childSerializers array.
         */
        private static final SerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.torlanex.trusttunnel.Tun", INSTANCE, 0);

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Tun deserialize(Decoder decoder) {
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE; any other index names an element this empty
            // descriptor lacks, so it fails with UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                throw new UnknownFieldException(index);
            }
            // endStructure must follow beginStructure for the decoder to finish the object.
            composite.endStructure(descriptor);
            return new Tun();
        }

        @Override
        public void serialize(Encoder encoder, Tun value) {
            encoder.beginStructure(descriptor).endStructure(descriptor);
        }
    }
}
