package app.model.inventory;

import app.model.GameState;
import game.core.Ammo;
import game.core.Currency;
import game.core.Penalty;
import game.core.Perk;
import game.core.Resource;
import game.core.Supply;

/** View over the owner's storage (GameState.mainView, stock kinds 2 to 7): finds return copies, removes take from the real entries. */
public class Warehouse {
	public final GameState owner;
	/** The kind 7 entries (mainView.funds), looked up by kind. */
	public final Decors decors = new Decors();

	public Warehouse(GameState owner) {
		this.owner = owner;
	}

	public MaterialItem findMaterial(byte kind) {
		Supply s = owner.mainView.findSlot(kind);
		return s == null ? null : new MaterialItem(kind, s.amount);
	}

	public ToolItem findTool(byte kind) {
		Perk p = owner.mainView.findBonus(kind);
		return p == null ? null : new ToolItem(kind, p.amount);
	}

	public SpecialToolItem findSpecialTool(byte kind) {
		Currency c = owner.mainView.findReserve(kind);
		return c == null ? null : new SpecialToolItem(kind, c.count);
	}

	public FertilizerItem findFertilizer(byte kind) {
		Ammo a = owner.mainView.findCharge(kind);
		return a == null ? null : new FertilizerItem(kind, a.amount);
	}

	public FoodItem findFood(byte kind) {
		Resource r = owner.mainView.findResource(kind);
		return r == null ? null : new FoodItem(kind, r.amount);
	}

	public void removeMaterial(byte kind, int count) {
		owner.mainView.consumeSlot(kind, count);
	}

	/** Takes from the kind 3 entry (bonuses) of that kind, else from the kind 4 entry (reserves); the sale calls this for kind 3. */
	public void removeTool(byte kind, int count) {
		if (owner.mainView.findBonus(kind) != null) {
			owner.mainView.consumeBonus(kind, count);
		} else {
			owner.mainView.consumeReserve(kind, count);
		}
	}

	public void removeFertilizer(byte kind, int count) {
		owner.mainView.consumeCharge(kind, count);
	}

	public void removeFood(byte kind, int count) {
		owner.mainView.consumeResource(kind, count);
	}

	public void removeDecor(byte kind, int count) {
		owner.mainView.consumeFund(kind, count);
	}

	/** Lookup of the kind 7 entries (mainView.funds). */
	public class Decors {
		public DecorItem get(byte kind) {
			Penalty p = owner.mainView.findFund(kind);
			return p == null ? null : new DecorItem(kind, p.amount);
		}
	}
}
