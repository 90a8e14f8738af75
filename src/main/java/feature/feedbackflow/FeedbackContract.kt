package feature.feedbackflow

import component.lifecycle.LifecycleComponent

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface FeedbackContract : LifecycleComponent
