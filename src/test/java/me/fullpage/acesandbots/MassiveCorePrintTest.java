/*
 * Adds nothing to PrintingScenario, so it runs whatever tests that class defines under this
 * class's name.
 */
package me.fullpage.acesandbots;

public class MassiveCorePrintTest extends PrintingScenario {
}
