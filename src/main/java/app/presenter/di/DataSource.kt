package app.presenter.di

import app.bralaro.StoreExecutor
import feature.pelrinix.BralaRoChangePhoneDependencies

/**
 * What the tax cashback settings' graph ([SettingsBuildData]) takes from its parent graph: what its
 * two children (the phone change and the settings menu) need, handed on.
 */
interface DataSource : BralaRoChangePhoneDependencies, StoreExecutor
