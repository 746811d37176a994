package app.di2;

import app.injection.InjectionComponent;
import app.lifecycle.ViewModelFactory;

/**
 * Exposes the view-model factories entry point and declares nothing else.
 */
public abstract class ViewModelComponentBase implements ViewModelFactory.FactoriesEntryPoint, InjectionComponent {}
