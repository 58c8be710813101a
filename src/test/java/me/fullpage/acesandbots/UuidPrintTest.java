/*
 * Runs every inherited printing test as it stands.
 */
package me.fullpage.acesandbots;

public class UuidPrintTest extends PrintingScenario {
}
