/*
 * Round-trips Endpoint and Listener through kotlinx.serialization JSON using their generated
 * serializers, fetched from $serializer.INSTANCE and cast to KSerializer. It covers the
 * dns_upstreams key, leaving out defaults, the required tun field and the error on an element
 * index the descriptors do not have.
 */
package com.torlanex.trusttunnel

import kotlinx.serialization.*
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.*
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class ConfigSerializationTest {
    private val endpoint = Endpoint.`$serializer`.INSTANCE as KSerializer<Endpoint>
    private val listener = Listener.`$serializer`.INSTANCE as KSerializer<Listener>

    @Test
    fun endpointDnsUpstreams() {
        val json = """{"dns_upstreams":["127.0.0.1","127.0.0.2"]}"""
        val decoded = Json.decodeFromString(endpoint, json)
        assertEquals(listOf("127.0.0.1", "127.0.0.2"), decoded.dnsUpstreams)
        assertEquals(json, Json.encodeToString(endpoint, decoded))
        assertEquals(emptyList<String>(), Json.decodeFromString(endpoint, "{}").dnsUpstreams)
        // An empty dns_upstreams list is the default, so plain Json leaves it out and only
        // encodeDefaults writes it.
        assertEquals("{}", Json.encodeToString(endpoint, Endpoint()))
        assertEquals("""{"dns_upstreams":[]}""", Json { encodeDefaults = true }.encodeToString(endpoint, Endpoint()))
    }

    @Test
    fun listenerNeedsTun() {
        val decoded = Json.decodeFromString(listener, """{"tun":{}}""")
        assertEquals("""{"tun":{}}""", Json.encodeToString(listener, decoded))
        // Decoding without tun fails with MissingFieldException naming only that field.
        assertEquals(listOf("tun"), assertThrows(MissingFieldException::class.java) { Json.decodeFromString(listener, "{}") }.missingFields)
    }

    @Test
    fun unknownElementIndexFails() {
        // A minimal decoder that answers index 1 for every element, which the test expects all
        // three serializers to reject.
        val decoder = object : AbstractDecoder() {
            override val serializersModule = EmptySerializersModule()
            override fun decodeElementIndex(descriptor: SerialDescriptor) = 1
        }
        for (serializer in listOf(endpoint, listener, Tun.`$serializer`.INSTANCE)) {
            val e = assertThrows(SerializationException::class.java) { serializer.deserialize(decoder) }
            // The generated code throws UnknownFieldException, a SerializationException subclass
            // matched here by simple name.
            assertEquals("UnknownFieldException", e.javaClass.simpleName)
        }
    }
}
