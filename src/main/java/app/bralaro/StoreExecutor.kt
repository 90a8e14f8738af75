package app.bralaro

import app.pelrinix.BralaRoDependencies

/**
 * What the tax cashback settings menu's graph ([BralaRoSettingsMenu]) takes from its parent graph:
 * its store's needs and those of its delete child, which it hands on.
 */
interface StoreExecutor : BralaRoDependencies
