package app.selriren.delete

import app.card3.CardComponent
import app.card3.CardParams
import rib.RibHost

public interface DeleteNorviTecEntry : DeleteNorviTecDeps {

  val router: CardComponent

  public interface Builder {
    public fun build(buildContext: RibHost, deps: DeleteNorviTecDeps, model: CardParams): DeleteNorviTecEntry
  }

  public companion object {
    /**
     * buildContext.model must be a CardParams, otherwise the cast throws ClassCastException before
     * the component is built.
     */
    public fun create(buildContext: RibHost, deleteNorviTecDeps: DeleteNorviTecDeps): DeleteNorviTecEntry =
      DaggerDeleteNorviTecComponent.builder()
        .build(buildContext, deleteNorviTecDeps, buildContext.model as CardParams)
  }
}
